/*
 * Reads a whole file into a byte array.
 */
package com.privatro.sff.audit.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtil {
    /** 读入文件字节流 */
    public static byte[] readFileBytes(String filePath) {
        try (FileInputStream fis = new FileInputStream(filePath)) {
            byte buff[] = new byte[2048];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Copies in 2048-byte chunks until read returns -1 at end of file, writing only the
            // len bytes actually read each time.
            while ((len = fis.read(buff)) != -1){
                bos.write(buff, 0, len);
            }
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when opening or reading fails: the stack trace is printed and the caller
        // gets null instead of an exception.
        return null;
    }
}
