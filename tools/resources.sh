#!/bin/bash
# Builds the app's resources the way the Android Gradle plugin would, with Debian's aapt v1:
# unpacks each AAR that Maven copied to target/aar (classes.jar onto the class path, res/ beside the app's res/),
# makes the AARs' res/ acceptable to aapt v1, then writes R.java for the app and every library package and
# target/resources.ap_, which Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

packages=()
res_dirs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\s*\/>/d' -e 's# android:lStar="[^"]*"##g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#'
      find "$dir/res" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
      find "$dir/res" -maxdepth 1 -type d | { grep -E -- '-v3[0-9]' || true; } | xargs -r rm -rf
      python3 tools/macro_expand.py "$dir/res" >/dev/null
    fi
    touch "$dir/.done"
  fi
  case "$name" in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  if [ ! -f "$out/.aar-$name" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null; fi
    done
    touch "$out/.aar-$name"
  fi
  case "$name" in androidx.test*) continue ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
done

# Packages whose R the app's own files import for the app's resources.
packages+=(com.ironsource.sdk.mediation com.lovechat.video com.mbridge.msdk.video com.unity3d.ads com.networkbench
  zendesk.ui.compose.android zendesk.messaging zendesk.ui.android com.lanrario.datawarehouse com.yy.mobile.emoji)
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^cool\.monkey\.android$' | sort -u | paste -sd:)

stamp=$T/resources.ap_
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/assets $T/aar -newer $stamp 2>/dev/null | head -1)" ]; then
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
  aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    -I $FRAMEWORK -S src/main/res "${res_dirs[@]}" "${assets[@]}" --extra-packages "$extra" -F $stamp.tmp
  mv $stamp.tmp $stamp
  # androidx.core reads this field, which aapt v1 (API 29) does not write.
  grep -rl 'int ColorStateListItem_lStar = ' $T/generated-sources/r | xargs -r sed -i -E \
    's#(public static final int ColorStateListItem_lStar = ([0-9]+);)#\1\n        public static final int ColorStateListItem_android_lStar = \2;#'
fi

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=cool.monkey.android
PROPS
