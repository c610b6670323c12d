#!/bin/sh
# Unpacks the aars that Maven copied, puts their classes on the classpath, and makes R and the
# resource table with Debian's aapt. Usage: aapt.sh <target dir>
set -e
T=$1
M=$(dirname "$0")
rm -rf "$T/aar"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=""
PKGS=""
for f in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$f" .aar)"
    unzip -q -o "$f" -d "$d"
    case $(basename "$f") in
        androidx.*) out="$T/test-classes" ;;
        *) out="$T/classes"
           if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
               RES="$RES -S $d/res"
               PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
           fi ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
done
ASSETS=""
[ -d "$M/assets" ] && ASSETS="-A $M/assets"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$M/AndroidManifest.xml" \
    -S "$M/res" $RES $ASSETS -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${PKGS#:}" -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(cd "$T" && pwd)/app.ap_
android_merged_manifest=$(cd "$M" && pwd)/AndroidManifest.xml
android_custom_package=com.selroria.auxiliaryapp
EOF
