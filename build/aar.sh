#!/usr/bin/env bash
# Run by Maven in generate-sources: Maven puts no AAR on a class path, so this unpacks the AARs that
# it copied into target/aar. The classes of the app's AARs go into target/classes, those of the
# tests' (androidx.test, which Robolectric brings) into target/test-classes. aapt then writes R for
# the app and for each library package, and the resource package that Robolectric loads.
set -e
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar/x
mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r
res=() packages=()
for aar in $t/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/x/$name
  unzip -qo "$aar" -d "$dir"
  out=$t/test-classes
  [ -f $t/aar/main/$name.aar ] && out=$t/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  [ $out = $t/classes ] || continue
  if [ -d "$dir/res" ]; then
    # aapt 10 refuses the short form <id name="x"/>
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F $t/kazu.ap_
