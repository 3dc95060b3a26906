#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) as:
#   tools/android-prep.sh <basedir> <aar-list-file> "<excluded source paths>"
# 1) copies src/main/java to target/src, less the excluded paths (pom property build.excludes);
# 2) unzips every AAR (listed by dependency:build-classpath, in Maven's order) into target/aars/<name>/
#    and its classes.jar (+ libs/*.jar) into target/classes, so javac/kotlinc/surefire see them;
# 3) compiles src/main/res + every AAR's res/ with Debian's aapt against API-29 framework-res,
#    generating R.java for the app and for every AAR package (--extra-packages) and target/app.ap_;
# 4) writes com/android/tools/test_config.properties so Robolectric finds target/app.ap_.
set -euo pipefail
B=$(cd "$1" && pwd); LIST=$2; EXCLUDES=${3:-}; T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  echo "aapt / framework-res.apk missing: run .ci/run or apt-get install aapt android-framework-res" >&2; exit 1
fi
rm -rf $T/src && cp -r $B/src/main/java $T/src
(cd $T/src && for x in $EXCLUDES; do rm -rf $x; done)
mkdir -p $T/aars $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
J=$T/jetify; JCP=$(ls $J/asm-*.jar | paste -sd:)
jetify() { java -cp "$JCP" $B/tools/Jetify.java "$1" "$1.tmp" && mv "$1.tmp" "$1"; }
if [ ! -f $J/arouter-compiler-jetified.jar ]; then
  cp $J/arouter-compiler-1.5.2.jar $J/arouter-compiler-jetified.jar && jetify $J/arouter-compiler-jetified.jar
fi
RES=(); PKGS=()
for aar in $(tr ':' '\n' < "$LIST"); do
  [ -f "$aar" ] || continue
  d=$T/aars/$(basename "$aar" .aar)
  if [ ! -f $d/.done ]; then
    rm -rf $d; mkdir -p $d; unzip -qo "$aar" -d $d
    # AARs still compiled against the support library (arouter-api) get their references renamed
    [ -f $d/classes.jar ] && grep -aq 'android/support/' <(unzip -p $d/classes.jar) && jetify $d/classes.jar
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
    for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    # aapt2-only syntax -> aapt1: <id name=../>, and format= on redeclared android: attrs
    [ -d $d/res ] && find $d/res -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    # aapt1 rejects forward references to ids declared later in the same file
    [ -d $d/res ] && find $d/res -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    touch $d/.done
  fi
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && RES+=(-S $d/res)
  PKGS+=("$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)")
done
# the project's own modules read their R from these packages too
PKGS+=(com.generic.manager com.generic.account com.generic.community com.generic.splash me.liam.fragmentation)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
ASSETS=(); [ -d $B/src/main/assets ] && ASSETS=(-A $B/src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $B/src/main/AndroidManifest.xml -I $FW -S $B/src/main/res "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.generic.park
P
