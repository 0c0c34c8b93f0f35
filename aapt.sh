#!/bin/sh
# aapt.sh APP_PACKAGE EXTRA_APP_PACKAGES
# Called by the pom (antrun, generate-sources) from the project dir, after dependency:copy-dependencies put every
# AAR (transitive ones included) into target/aar-files/.
# Needs Debian's aapt (Android 10 aapt 1) and android-framework-res.
# Makes:
#   target/aar/<artifactId>-<version>/   each AAR unpacked (classes.jar, res/, R.txt, AndroidManifest.xml, ...)
#   target/generated-sources/r/java/**/R.java one R per package, all with the same ids: the manifest package,
#                                         EXTRA_APP_PACKAGES (colon separated), and the package of every AAR whose
#                                         R.txt is not empty
#   target/resources.ap_                  binary resources (resources.arsc, compiled XML, manifest, assets)
#   target/test-classes/com/android/tools/test_config.properties   what Robolectric reads
set -eu
PKG=$1
EXTRA=$2
APPS="$PKG:$2"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# the pom adds $T/generated-sources/r as a source root; R files go one level lower so that the pom's
# <exclude>androidx/cardview/R.java</exclude> (anchored at each source root) hits only the checked-in file
GEN=$T/generated-sources/r/java
command -v aapt >/dev/null || { echo "aapt.sh: install Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f $FRAMEWORK ] || { echo "aapt.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }
rm -rf $T/generated-sources/r $T/aar && mkdir -p $GEN $T/aar

for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../aar-files/$(basename "$f")")
done
# AAR resources are written for aapt 2; two spellings aapt 1 rejects are rewritten to what aapt 1 reads:
#   <id name="x"/>                                  -> <item type="id" name="x"/>      (lifecycle 2.3, savedstate 1.1)
#   <attr format="float" name="android:alpha"/>     -> <attr name="android:alpha"/>    (constraintlayout 2.0)
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
#   "@id/x" that no earlier file declared           -> "@+id/x"                        (material 1.4 layouts)
find $T/aar -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

# every AAR with resources is a -S (later -S = lower priority); every AAR whose R.txt is not empty has classes
# that read <its package>.R at run time, so it gets an R with the app's ids
LIBRES=""
for d in $T/aar/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && LIBRES="$LIBRES -S $d/res"
  if [ -s "$d/R.txt" ]; then
    EXTRA="$EXTRA:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done

ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"

# first -S wins; --auto-add-overlay lets the later -S dirs add resources
aapt package -f --auto-add-overlay --no-crunch --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res $LIBRES $ASSETS \
  -m -J $GEN --extra-packages "$EXTRA" --output-text-symbols $T \
  -F $T/resources.ap_

# ButterKnife's R2 (the constant copy of R that @BindView(R2.id.x) names): each app package's R under the name R2
for p in $(echo "$APPS" | tr ':' ' '); do
  d=$GEN/$(echo "$p" | tr . /)
  sed 's/^public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt.sh: R for $PKG:$EXTRA"
