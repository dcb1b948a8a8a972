#!/usr/bin/env bash
# Compiles src/main/res with the AARs' res (unpacked by android-libs) into target/resources.ap_
# with Debian's aapt, keeping R.java's numbers; writes the libraries' R classes into
# target/generated-sources/r and Robolectric's test_config.properties into target/test-classes.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
main=$(cd "$app/../src/main" && pwd)
libs=$(cd "$app/../android-libs/target/aar" && pwd)
target=$app/target
rm -rf "$target/pinned-res" "$target/generated-sources/r"
mkdir -p "$target/pinned-res" "$target/generated-sources/r"
python3 "$app/pin-resource-ids.py" "$main/java/com/quarifen/clattend/R.java" "$main/res" "$target/pinned-res/values" "$libs"/*/res

lib_res=()
packages=()
for lib in "$libs"/*/; do
    [ -d "$lib/res" ] && lib_res+=(-S "$lib/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" \
    -S "$target/pinned-res" -S "$main/res" "${lib_res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
# The first commit's R.java stays the app's R class.
rm "$target/generated-sources/r/com/quarifen/clattend/R.java"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=com.quarifen.clattend
PROPS
