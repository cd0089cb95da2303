#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied onto the class paths (target/aar into
# target/classes; target/aar-test into target/aar-test-classes, which surefire adds), and links the
# app's and the AARs' resources with aapt: R classes into target/generated-sources/r, the resource
# table into target/resources.ap_.
set -e
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
unpack() { # aar-folder classes-folder
  for aar in "$T/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$T/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" "$T/$2" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit 11: a jar with no classes (support-v4 is only a bundle)
      [ ! -e "$jar" ] || { unzip -qo "$jar" -d "$T/$2" || [ $? = 11 ]; }
    done
  done
}
unpack aar classes
unpack aar-test aar-test-classes
res=() packages=()
for aar in "$T"/aar/*.aar; do
  dir="$T/unpacked/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
