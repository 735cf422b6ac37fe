#!/usr/bin/env bash
# Compiles the app's and its AARs' resources with aapt, writes R for each package, and puts the
# AARs' classes on the class path.
set -e
t=target; res=(-S src/main/res); pkgs=()
for a in $t/aar/*.aar $t/aar-test/*.aar; do [ -f "$a" ] && mkdir -p "${a%.aar}" && unzip -qo "$a" -d "${a%.aar}"; done
for d in $t/aar/*/; do
  [ -f "$d/classes.jar" ] && (mkdir -p $t/classes && cd $t/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*' || [ $? = 11 ])
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for d in $t/aar-test/*/; do
  [ -d "$t/aar/$(basename "$d")" ] && continue
  [ -f "$d/classes.jar" ] && (mkdir -p $t/test-classes && cd $t/test-classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*' || [ $? = 11 ])
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.syvilor.chat
P
