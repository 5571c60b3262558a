#!/usr/bin/env bash
# Does the Android build's part that Maven has no plugin for: unpacks the AARs, rewrites the old support
# library references of arouter and refresh-layout to androidx (as the Android build's jetifier does), puts
# the AAR classes on the class paths and runs aapt over the app's and the AARs' resources.
# Called by maven-antrun-plugin with: JARJAR_CP, AROUTER_COMPILER, APP_PACKAGE set.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
jetify() { java -cp "$JARJAR_CP" org.pantsbuild.jarjar.Main process build/jetify.rules "$1" "$2"; }
rm -rf $T/aars && mkdir -p $T/aars $T/classes $T/test-classes $T/jetified $T/generated-sources/r
res=() pkgs=()
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
  d=$T/aars/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$aar")
  case "$d" in *arouter-api*|*refresh-layout-kernel*) jetify "$d/classes.jar" "$d/j.jar" && mv "$d/j.jar" "$d/classes.jar";; esac
  out=$T/classes; case "$aar" in $T/aar-test/*) out=$T/test-classes;; esac
  [ -f "$d/classes.jar" ] && (cd $out && jar xf "$OLDPWD/$d/classes.jar" && rm -rf META-INF/MANIFEST.MF)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 rejects <id name="x"/> in values files; the Android build reads it as an id item.
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' || true
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
jetify "$AROUTER_COMPILER" $T/jetified/arouter-compiler.jar
extra=$(IFS=:; echo "com.cydatro.lib_common:com.cydatro.module_home:com.cydatro.module_user:com.cydatro.speed:${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
CFG
