#!/usr/bin/env bash
# Build step (generate-sources): what the Android Gradle plugin would do for this Maven build.
# 1. unpacks each AAR: its classes into target/classes (test-only AARs into target/test-classes),
#    its res/ and package name kept for aapt;
# 2. jetifies ARouter (API classes and annotation processor) to the androidx names;
# 3. runs Debian's aapt: one resource table, an R for every package that uses one, and the
#    resource APK that Robolectric loads.
set -euo pipefail
target=$1 asm=$2
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar/unpacked
mkdir -p "$work" "$target/classes" "$target/test-classes"

unpack() { # aar, class output folder
  local name dir
  name=$(basename "$1" .aar); dir=$work/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    # aapt 10 reads an id only in its <item type="id"> form
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  done
  return 0
}

packages=() resdirs=()
for aar in "$target"/aar/main/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$work/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

# ARouter 1.5.2 still names the support library: point it at androidx.
java -cp "$asm" "$root/build/Jetify.java" "$target/classes/com/alibaba/android/arouter"
java -cp "$asm" "$root/build/Jetify.java" "$target/processor/arouter-compiler.jar" "$target/processor/arouter-compiler-jetified.jar"

# The project's own packages that import an R, then each library package with resources.
own=com.peldevo.tour.api:com.peldevo.tour.common:com.privolix.mywidget:com.telvedex.popuplayout
own=$own:com.evtavio.store.market:com.evtavio.store.me:com.evtavio.store.tools:com.evtavio.store.top:com.evtavio.stroe.area
extra=$own:$(IFS=:; echo "${packages[*]}")
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"
# q.rorbin.verticaltablayout.R is checked in with its own numbers; no generated copy beside it.
rm -rf "$gen/q"
