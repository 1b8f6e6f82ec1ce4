#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks each AAR of target/aar, puts its classes into
# target/classes (on javac's class path), compiles and links the app's and the AARs' resources with Debian's
# aapt2 into com.velrodex.R, the libraries' R classes and target/resources.ap_, and writes Robolectric's
# test_config. aapt2, unlike aapt, keeps the attr ids that res/values/public.xml pins for the committed
# com/vallavik/xshadow/R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
t="$(realpath -m "${1:-target}")"
rm -rf "$t/aar-x" "$t/generated-sources/r" "$t/flat"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/flat"
flats=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    n="$(basename "$aar" .aar)"
    d="$t/aar-x/$n"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
    done
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    # Chuck's resources need the old support libraries; only its JSON pretty printer's classes are used.
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [ "$pkg" != com.readystatesoftware.chuck ]; then
        aapt2 compile --dir "$d/res" -o "$t/flat/$n.zip"
        flats+=(-R "$t/flat/$n.zip")
        pkgs+=("$pkg")
    fi
done
aapt2 compile --dir src/main/res -o "$t/flat/app.zip"
# Debian's aapt2 (2.19) predates <queries>, so the copy it links leaves that element out.
sed '/<queries>/,/<\/queries>/d' src/main/AndroidManifest.xml > "$t/AndroidManifest.xml"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link --auto-add-overlay --manifest "$t/AndroidManifest.xml" "${flats[@]}" "$t/flat/app.zip" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --java "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o "$t/resources.ap_"
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.velrodex
PROPS
