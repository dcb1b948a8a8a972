#!/usr/bin/env bash
# Unpacks every AAR copied into target/aars: the whole archive into target/aar/NAME (res and
# AndroidManifest.xml for aapt), its classes.jar and libs/*.jar into target/classes. Then rewrites
# the res into the forms that Debian's aapt 1 reads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes
for f in aars/*.aar; do
    name=$(basename "$f" .aar)
    mkdir -p "aar/$name"
    unzip -q -o "$f" -d "aar/$name"
    for jar in "aar/$name/classes.jar" aar/"$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d classes
    done
    rm -f classes/META-INF/MANIFEST.MF
    res="aar/$name/res"
    [ -d "$res" ] || continue
    find "$res" -path '*/values*' -name '*.xml' -exec perl -pi -e '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
        s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;' {} +
    find "$res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
done
