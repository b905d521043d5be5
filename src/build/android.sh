#!/usr/bin/env bash
# Run by Maven at generate-sources. Maven fetches AARs but puts none of them on the classpath:
# their classes go into target/classes (test-only ones into target/test-classes), the androidx
# lifecycle classes renamed back to the android.arch names support 28 links against, and their
# resources go with the app's to Debian's aapt, which makes R and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
rm -rf $t/aar-x && mkdir -p $t/aar-x/androidx $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
unpack() { # unpack AAR DIR: the AAR's own classes and its libs' into DIR
  local x=$t/aar-x/$(basename "$1" .aar)
  unzip -qqo "$1" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d "$2"; done
  [ -n "$(ls -A "$x/res" 2>/dev/null)" ] && res+=(-S "$x/res")
  [ -s "$x/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  return 0
}
for a in $t/aar/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar-test/*.aar; do [ -f "$t/aar/$(basename "$a")" ] || unpack "$a" $t/test-classes; done
for a in $t/androidx/*.aar; do unpack "$a" $t/aar-x/androidx; done
for j in $t/androidx/*.jar; do unzip -qqo "$j" -x 'META-INF/*' -d $t/aar-x/androidx; done
jar cf $t/aar-x/androidx.jar -C $t/aar-x/androidx .
printf '%s\n' 'rule androidx.lifecycle.** android.arch.lifecycle.@1' 'rule androidx.arch.core.** android.arch.core.@1' \
  'rule androidx.annotation.** android.support.annotation.@1' > $t/aar-x/rules.txt
java -cp "$(ls $t/tools/*.jar | paste -sd:)" org.pantsbuild.jarjar.Main process $t/aar-x/rules.txt $t/aar-x/androidx.jar $t/aar-x/arch.jar
unzip -qqo $t/aar-x/arch.jar -x 'META-INF/*' -d $t/classes
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.renribex.sgj5.mly
PROPS
