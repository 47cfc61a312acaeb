#!/bin/sh
# Unpacks each AAR that Maven copied to target/aar (classes onto the class path, res for aapt),
# then has Debian's aapt make R and the resource package from the manifest and src/main/res.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r
RES="-S src/main/res"
PKGS=""
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && unzip -qo "../$n.aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml >/dev/null 2>&1 || true)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -s "$j" ] && (cd $T/classes && unzip -qo "$OLDPWD/$j" -x 'META-INF/*' >/dev/null 2>&1 || true)
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # older aapt reads <item type="id"> only, not the newer <id> tag
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' {} +
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "com.tencent.bugly:com.just.agentweb:com.luck.picture.lib:com.uuzuche.lib_zxing:com.yalantis.ucrop$PKGS"
