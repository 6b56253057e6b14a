#!/usr/bin/env bash
# Android steps of the Maven build, run by exec-maven-plugin in generate-sources.
# In:  src/main/java, less the paths listed in tools/excluded-sources.txt (the first commit's files that stay out)
#      target/aar-files/main/*.aar and target/aar-files/test/*.aar (maven-dependency-plugin copy-dependencies)
# Out: target/src-build/                 the sources the compilers see (hard links into src/main/java)
#      target/classes/, target/test-classes/   the AARs' classes.jar (and libs/*.jar) unpacked, so javac,
#                                        kotlinc and surefire see them (Maven puts no AAR on a class path)
#      target/generated-sources/r/       R.java for the app and its module namespaces (aapt), and for each AAR
#                                        package (from its R.txt, with the app's ids)
#      target/R.txt                      the app's symbols with their ids (aapt --output-text-symbols)
#      target/resources.ap_              compiled resources + manifest, read by Robolectric (android_resource_apk)
# Usage: android-prep.sh <basedir> <build dir> <aapt -I apk> <excluded-sources list>   (paths without spaces)
set -euo pipefail
basedir=$1 target=$2 include=$3 excluded=$4

# R package of the app's resources, and the project's module namespaces that read the same resources
app_r_package=com.telnevio.smartv3
module_r_packages=com.valrevia.navi:com.brinomex.androidbase:com.telnevio.androidthirdpartylogin:com.smart.xmlyaudiolibrary

# --- the source mirror: every file of src/main/java that the list does not name
src="$target/src-build"
rm -rf "$src"
cp -al "$basedir/src/main/java" "$src"
# list lines: a path from the project's root, optionally followed by "# reason"; blank and # lines are skipped
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$excluded" | sed -n 's#^src/main/java/##p' \
  | (cd "$src" && xargs -r -d '\n' rm -f --)

unpack_classes() { # $1 = unpacked aar dir, $2 = class output dir
  mkdir -p "$2"
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  return 0
}

stamp="$target/aars/.stamp"
aar_list=$(ls "$target"/aar-files/*/*.aar 2>/dev/null | sort | tr '\n' ' ')
res_args=()
declare -A r_txts=()   # AAR package -> its AARs' R.txt files
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$aar_list" ] || [ ! -f "$target/aars/.classes" ]; then fresh=1; rm -rf "$target/aars"; else fresh=0; fi
for scope in main test; do
  for aar in "$target"/aar-files/$scope/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aars/$scope/$name"
    if [ $fresh = 1 ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      if [ $scope = main ] && [ -d "$dir/res" ]; then
        # aapt v1 does not take some values that aapt2 allows: the short form <id name="x"/> (AGP 3+ AARs),
        # a format on a framework attr in a declare-styleable (<attr format="float" name="android:alpha"/>),
        # a fraction in <dimen> (<dimen name="x">30%</dimen>; <item type="dimen"> takes it)
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
          -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
        # framework attributes newer than the API 29 framework-res that aapt links against: dropped where
        # an AAR declares or sets them (the app runs on API 35 under Robolectric, which has them)
        find "$dir/res" -name '*.xml' -exec sed -i -E \
          -e '/<attr name="android:(lStar)"[[:space:]]*\/>/d' \
          -e '/<item name="android:(lStar)">[^<]*<\/item>/d' \
          -e 's#[[:space:]]android:lStar="[^"]*"##g' {} +
        # resource folders for API 30 and later (-v30, -v31 ...) name framework resources that API 29 lacks
        find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v[3-9][0-9]\(-.*\)?$' -exec rm -rf {} +
        # aapt2's <macro name="m">?attr/x</macro> (material >= 1.9): write ?attr/x where @macro/m stands
        sed -n -E 's#^[[:space:]]*<macro name="([^"]+)">([^<]*)</macro>[[:space:]]*$#s|@macro/\1([^a-z0-9_])|\2\\1|g#p' \
          "$dir"/res/values*/*.xml > "$dir/macros.sed" 2>/dev/null || true
        if [ -s "$dir/macros.sed" ]; then
          find "$dir/res" -name '*.xml' -exec sed -i -E -f "$dir/macros.sed" -e '/<macro name=/d' {} +
        fi
        # aapt2 takes a forward reference "@id/x" to an id made by "@+id/x" later; aapt v1 wants "@+id/x"
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
    fi
    if [ $scope = main ]; then
      [ $fresh = 1 ] && unpack_classes "$dir" "$target/aars/classes-main"
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      # an AAR whose R.txt names resources has code that reads them through its own R class
      if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] || { echo "android-prep: no package in $dir/AndroidManifest.xml" >&2; exit 1; }
        r_txts[$pkg]+=" $dir/R.txt"
      fi
    else
      [ $fresh = 1 ] && unpack_classes "$dir" "$target/aars/classes-test"
    fi
  done
done
echo "$aar_list" > "$stamp"; touch "$target/aars/.classes"
# the AARs' classes, kept unpacked under target/aars, copied into the class output directories where these
# were made anew (so that removing target/classes and target/test-classes clears the project's stale classes)
for scope in main test; do
  out="$target/classes"; [ $scope = test ] && out="$target/test-classes"
  if [ $fresh = 1 ] || [ ! -f "$out/.aars" ]; then
    mkdir -p "$out" "$target/aars/classes-$scope"
    cp -a "$target/aars/classes-$scope/." "$out/"
    touch "$out/.aars"
  fi
done

assets_args=(); [ -d "$basedir/src/main/assets" ] && assets_args=(-A "$basedir/src/main/assets")
r_dir="$target/generated-sources/r"
rm -rf "$r_dir"; mkdir -p "$r_dir"
# -S: the app's res first, then each AAR's; the first -S wins where two define the same resource.
aapt package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  -S "$basedir/src/main/res" "${res_args[@]}" \
  ${assets_args[@]+"${assets_args[@]}"} \
  -I "$include" \
  --custom-package "$app_r_package" --extra-packages "$module_r_packages" \
  -J "$r_dir" --output-text-symbols "$target" \
  -F "$target/resources.ap_"

# R classes of the AAR packages, from each AAR's R.txt and the app's ids in target/R.txt
for pkg in "${!r_txts[@]}"; do
  mkdir -p "$r_dir/${pkg//.//}"
  # shellcheck disable=SC2086  # the list of R.txt paths (no spaces in them)
  awk -v pkg="$pkg" -f "$basedir/tools/r-from-txt.awk" "$target/R.txt" ${r_txts[$pkg]} > "$r_dir/${pkg//.//}/R.java"
done

# R classes of the library stand-ins in stubs/ that read resources: stubs/<package path>/R.txt names their symbols
while IFS= read -r txt; do
  pkg_dir=${txt#"$basedir/stubs/"}; pkg_dir=${pkg_dir%/R.txt}
  mkdir -p "$r_dir/$pkg_dir"
  awk -v pkg="${pkg_dir//\//.}" -f "$basedir/tools/r-from-txt.awk" "$target/R.txt" "$txt" > "$r_dir/$pkg_dir/R.java"
done < <(find "$basedir/stubs" -name R.txt)
