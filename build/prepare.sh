#!/usr/bin/env bash
# Does what Gradle's Android plugin would: unpacks the aar libraries' classes into target/classes,
# compiles the resources with aapt (R.java and resources.ap_), builds the native codec stand-ins and
# tells Robolectric where the app's manifest and resources are. Run by Maven in its initialize phase.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=target
mkdir -p $t/libs $t/native $t/generated-sources/r $t/generated-test-resources/com/android/tools

if [ ! -f $t/libs/done ]; then
    mvn -q -f build/libs-pom.xml dependency:copy-dependencies -DoutputDirectory="$base/$t/libs/dl"
    rm -rf $t/libs/aar $t/libs/classes && mkdir -p $t/libs/aar $t/libs/classes
    for f in $t/libs/dl/*; do
        name=$(basename "$f")
        case "$name" in
            *.aar) mkdir -p "$t/libs/aar/${name%.aar}" && unzip -q -o "$f" -d "$t/libs/aar/${name%.aar}"
                   [ -f "$t/libs/aar/${name%.aar}/classes.jar" ] && unzip -q -o "$t/libs/aar/${name%.aar}/classes.jar" -d $t/libs/classes -x "META-INF/*" >/dev/null ;;
            *.jar) unzip -q -o "$f" -d $t/libs/classes -x "META-INF/*" >/dev/null ;;
        esac
    done
    touch $t/libs/done
fi
mkdir -p $t/classes && cp -r $t/libs/classes/. $t/classes/

# resources: the app's and those of every aar that has some
res_args=(-S src/main/res)
packages=()
for d in $t/libs/aar/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"

# native codec stand-ins, for this machine's architecture
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for lib in ASCDecoder asc_dec_40 DecodeJni; do
    gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
        -o $t/native/lib$lib.so stubs/native/$lib.c
done

cat > $t/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.nordavik.translator
PROPS
