#!/usr/bin/env bash
# Unpacks the AARs of target/aar (classes into target/classes, res with aapt 1 fixes), then one aapt run makes R.java and target/resources.ap_.
set -euo pipefail
shopt -s nullglob
mkdir -p target/aar-x target/generated-sources/aapt
res=() pkgs=()
for a in target/aar/*.aar; do
  d=target/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d target/classes; done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -E 's/<id name="([^"]*)"[^>]*\/>/<item name="\1" type="id"\/>/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g; s/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/aapt \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
