#!/usr/bin/env bash
# Build step run by Maven in `initialize`: unpacks the AARs that maven-dependency-plugin copied to
# target/aars (classes into target/classes, resources for aapt), makes R and resources.ap_ with
# Debian's aapt, writes Robolectric's test_config.properties, the stub server's TLS keystore and the
# msaoaidsec native library stand-in.
set -euo pipefail
base=$1
t=$base/target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$t/stub" "$t/native"

res_args=()
packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" \
    --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.privatro.sff
PROPS

if [ ! -f "$t/stub/keystore.jks" ]; then
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=server.example -ext san=dns:server.example \
        -keystore "$t/stub/keystore.jks" -storepass changeit -keypass changeit >/dev/null 2>&1
fi

if [ -f "$base/stubs/native/msaoaidsec.c" ]; then
    gcc -shared -fPIC -o "$t/native/libmsaoaidsec.so" "$base/stubs/native/msaoaidsec.c"
fi
