#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path, resources for aapt), then runs
# Debian's aapt over the app's resources and theirs: R.java for every package, and the resource
# file that Robolectric reads (found through test_config.properties).
set -euo pipefail
fw=$1
t=target
app=com.eltefen.translate.englishtogujarati
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r src/main/assets
unpack() { # aar-file, classes-dir
  local d=$t/aar/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$2"; done
    [ -d "$d/res/values" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml
  fi
  return 0
}
res=(); pkgs=()
for a in $(find $t/aars/main -name '*.aar' | sort); do
  unpack "$a" $t/classes
  d=$t/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in $(find $t/aars/all -name '*.aar' | sort); do
  [ -d "$t/aar/$(basename "$a" .aar)" ] || unpack "$a" $t/test-classes
done
extra=$(printf '%s\n' "${pkgs[@]}" com.applovin.mediation.adapters.google | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" \
  -S src/main/res "${res[@]}" -A src/main/assets -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=$app
P
