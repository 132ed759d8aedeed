/*
 * Encrypts strings with AES in ECB mode with PKCS5 padding and hex-encodes the ciphertext, and
 * reverses that. encryptToHex runs encrypt and then bytesToHex, and decryptToString passes the hex
 * to decrypt, which calls hexToBytes. The key is the raw bytes of a string, so it must be 16, 24
 * or 32 bytes long. Errors are printed and signalled through the return value, not thrown.
 */
package com.privatro.sff.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * Returns null on any exception, such as a key of the wrong length or input that is not a
     * whole number of blocks.
     */
    public static byte[] decrypt(String hex, byte[] keydata) {
        try {
            SecretKeySpec key=new SecretKeySpec(keydata, "AES");
            Cipher cipher;
            cipher= Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,key);
            byte[] src = hexToBytes(hex);
            return cipher.doFinal(src);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    public static byte[] encrypt(String content, byte[] keydata) {
        try {
            SecretKeySpec key=new SecretKeySpec(keydata, "AES");
            Cipher cipher;
            cipher= Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,key);
            byte[] src = content.getBytes(StandardCharsets.UTF_8);
            return cipher.doFinal(src);
        }catch (Exception e){
            e.printStackTrace();
        }
        // A failure yields one zero byte, so encryptToHex then returns "00".
        return new byte[1];
    }

    /**
     * A character outside 0-9 and A-F gives -1.
     */
    private static byte hexCharToByte(char c){
        return (byte)"0123456789ABCDEF".indexOf(c);
    }

    public static String decryptToString(String hex, String key){
        String result = "";
        // Null or empty hex returns an empty string without decrypting; a failed decryption
        // returns null.
        if(!(hex==null || "".equals(hex))){
            byte[] data = decrypt(hex, key.getBytes());
            result = data == null ? null : new String(data);
        }
        return result;
    }
    public static String bytesToHex(byte[] data){
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<data.length;i++){
            // Masking makes negative bytes positive, so -1 gives "ff"; 10 gives "a", which is
            // padded to "0a".
            String hex=Integer.toHexString(data[i] & 0XFF);
            if(hex.length()<2){
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }
    public static byte[] hexToBytes(String hex){
        // Uppercasing lets the lowercase output of bytesToHex match the digit table. Each pair
        // becomes one byte, e.g. "1a" gives 1<<4|10 = 26; an odd last character is dropped.
        hex=hex.toUpperCase();
        int highIndex,lowIndex;
        byte high,low;
        byte[] bytes=new byte[hex.length()/2];
        for(int i=0;i<bytes.length;i++){
            highIndex=i*2;
            lowIndex=highIndex+1;
            high=hexCharToByte(hex.toCharArray()[highIndex]);
            low=hexCharToByte(hex.toCharArray()[lowIndex]);
            bytes[i]=(byte)(high<<4|low);

        }
        return bytes;
    }

    public static String encryptToHex(String content,String key){
        if(content==null){
            content = "";
        }
        return bytesToHex(encrypt(content,key.getBytes()));
    }
}
