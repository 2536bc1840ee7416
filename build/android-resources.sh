#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and links the resources with aapt:
# the app's R (shared by com.cyvadex.common.ui) and each library's R, and target/resources.ap_ for Robolectric.
set -euo pipefail
framework=$1
t=${2:-target}
cd "$(dirname "$0")/.."
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-unpacked
unpack() { # $1 aar dir, $2 classes dir; an AAR already unpacked into target/classes is skipped for the tests
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$1" != $t/aars/main ] && [ -e $t/aars/main/$(basename "$aar") ] && continue
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -qo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
    done
  done
  return 0
}
unpack $t/aars/main $t/classes
unpack $t/aars/test $t/test-classes
res=(-S src/main/res)
packages=com.cyvadex.common.ui
for aar in $t/aars/main/*.aar; do
  d=$t/aar-unpacked/$(basename "$aar" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && packages="$packages:$p"
done
aapt package -f -m --auto-add-overlay -I "$framework" -M src/main/AndroidManifest.xml "${res[@]}" \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$packages"
# The sources already hold com.cyvadex.dlcppcc.Manifest with the same permission names.
rm -f $t/generated-sources/r/com/cyvadex/dlcppcc/Manifest.java
