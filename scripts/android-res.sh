#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), from the project base dir.
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath)
#  2. puts every AAR's classes.jar (+ libs/*.jar) into target/classes, the one directory
#     that javac, kotlinc and surefire all have on their class paths (test-only AARs such as
#     androidx.test:monitor too: kotlinc 1.9 cannot resolve nested classes found in its own
#     destination dir, which for test sources is target/test-classes)
#  3. runs aapt over app res + every AAR's res: R.java for the app and every library
#     package (--extra-packages), and a binary resource APK for Robolectric
#  4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }  # file has no final newline

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# every AAR (compile + test scope): unpack, classes into target/classes
N=0
declare -A DIR_OF=()
while read -r aar; do
  N=$((N+1)); dir="$T/aar/$N-$(basename "$aar" .aar)"; DIR_OF[$aar]=$dir
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
done < <(split "$T/aars-test.txt")

# libraries built against the old support library get its AndroidX names, as Gradle's jetifier does
mapfile -t OLD < <(grep -rlF 'android/support/' "$T/classes" --include='*.class' || true
                   grep -rlF 'android.support.' "$T/aar" --include='*.xml' || true)
if [ ${#OLD[@]} -gt 0 ]; then python3 scripts/jetify.py "${OLD[@]}"; fi

# compile-scope AARs only: res dirs for aapt (Maven's order; first -S wins) and R packages
RES_ARGS=()
EXTRA_PKGS=()
while read -r aar; do
  dir=${DIR_OF[$aar]}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then EXTRA_PKGS+=("$pkg"); fi
done < <(split "$T/aars-compile.txt")

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
AAPT_COMMON=(--auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES")

# --- Resource ids. aapt 1 aborts ("First type is not attr!") unless type 0x01 is attr or
# empty, and types that public.xml leaves open fill the free type ids from 0x01 up. So when
# public.xml pins AAPT2-style ids (attr 0x7f04.., color 0x7f06.., string 0x7f10..), every
# other type must be pinned too. A first aapt pass without any <public> lists all types
# (R.txt); then one resource of each open type is pinned to a free type id >= 0x02
# (attr gets 0x01 if the app leaves attr open).
rm -rf "$T/res-pre" "$T/res-app" "$T/aapt-pre"
cp -r src/main/res "$T/res-pre"
find "$T/res-pre" -path '*/values*/*.xml' -exec sed -i '/<public /d' {} +
mkdir -p "$T/aapt-pre"
aapt package -m "${AAPT_COMMON[@]}" -S "$T/res-pre" "${RES_ARGS[@]}" \
  -J "$T/aapt-pre" --output-text-symbols "$T/aapt-pre" > /dev/null

declare -A TYPE_ID=() USED=()
while read -r line; do   # one <public .../> per line
  t=$(sed -n 's/.*type="\([^"]*\)".*/\1/p' <<<"$line")
  id=$(sed -n 's/.*id="0x7f\([0-9a-fA-F][0-9a-fA-F]\).*/\1/p' <<<"$line")
  if [ -n "$t" ] && [ -n "$id" ]; then TYPE_ID[$t]=$((16#$id)); USED[$((16#$id))]=1; fi
done < <(cat src/main/res/values*/*.xml 2>/dev/null | grep '<public ' || true)

cp -r src/main/res "$T/res-app"
mkdir -p "$T/res-app/values"
AUTO="$T/res-app/values/zz_auto_public_types.xml"
echo '<resources>' > "$AUTO"
while read -r t name; do
  [ -n "${TYPE_ID[$t]:-}" ] && continue
  if [ "$t" = attr ] && [ -z "${USED[1]:-}" ]; then id=1; else
    id=2; while [ -n "${USED[$id]:-}" ]; do id=$((id+1)); done
  fi
  USED[$id]=1; TYPE_ID[$t]=$id
  printf '  <public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$t" "$name" "$id" >> "$AUTO"
done < <(awk '$1 == "int" && $2 != "styleable" && !($2 == "style" && $3 ~ /_/) && !seen[$2]++ { print $2, $3 }' \
          "$T/aapt-pre/R.txt")   # R.txt writes a style's dots as _, so pick a style without _
echo '</resources>' >> "$AUTO"

aapt package -f -m "${AAPT_COMMON[@]}" \
  -S "$T/res-app" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${EXTRA_PKGS[*]}")" \
  -F "$T/resources.ap_"

ABS=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$ABS/$T/resources.ap_
android_merged_manifest=$ABS/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res: ${#EXTRA_PKGS[@]} library packages, R.java for $APP_PACKAGE + ${EXTRA_PKGS[*]}"
