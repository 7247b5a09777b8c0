#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes and bundled jars onto the class path), then runs aapt 1
# over the app's resources and the AARs' resources: R.java into target/generated-sources/r and the
# resource apk (with the assets) that Robolectric loads.
set -euo pipefail
base=$1
target=$2
cd "$base"

unpack() { # $1 = folder of AAR files, $2 = class output folder
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
      done
      touch "$dir"
    fi
  done
}
unpack "$target/aar-files" "$target/classes"
unpack "$target/aar-test-files" "$target/test-classes"

res_args=(-S src/main/res)
packages=com.daldaro.basefeature:com.bilibili.boxing_impl:cn.sharesdk
for dir in "$target"/aar/*/; do
  case "$dir" in *aar/androidx.test*) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
