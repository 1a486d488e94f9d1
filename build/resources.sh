#!/bin/bash
# Links src/main/res with the AndroidX/Material AARs through Debian's aapt (v1) and writes R for the app and
# every library package; unpacks the AARs' classes; tells Robolectric where the linked resources are.
set -e
t=target
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools src/main/assets
for a in $t/aar-test/*.aar; do
  d=${a%.aar}; mkdir -p $d && unzip -qo $a -d $d
  [ -f $d/classes.jar ] && (cd $t/test-classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
done
S=(); P=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d && unzip -qo $a -d $d
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  [ -d $d/res ] || continue
  sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' $d/res/values*/values*.xml 2>/dev/null || true
  S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
  -A src/main/assets "${S[@]}" --extra-packages $(IFS=:; echo "${P[*]}") \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" "android_resource_apk=$PWD/$t/resources.ap_" \
  "android_merged_assets=$PWD/src/main/assets" "android_custom_package=com.ralvinor.okuma" \
  > $t/test-classes/com/android/tools/test_config.properties
