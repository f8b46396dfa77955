#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources (see pom.xml):
# 1. unpacks the AARs Maven copied to target/aars: their classes go to target/classes (test-only
#    AARs to target/test-classes), their res/ folders to aapt;
# 2. runs Debian's aapt: R.java for the app and for every library package, and the resources.ap_
#    that Robolectric's binary resource mode reads.
set -euo pipefail
target=$(cd "$1" && pwd)
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk
res_args=()
packages=()

unpack() { # $1 aar file, $2 classes directory
  local name dir
  name=$(basename "$1" .aar)
  dir=$aars/unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$1")
  fi
  mkdir -p "$2"
  if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$dir/classes.jar"); fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
}

for aar in "$aars"/main/*.aar; do unpack "$aar" "$target/classes"; done
main_res=("${res_args[@]}")
main_packages=("${packages[@]}")
for aar in "$aars"/all/*.aar; do
  [ -f "$aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${main_res[@]}" \
  --extra-packages "$(IFS=:; echo "${main_packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
