#!/usr/bin/env bash
# Puts each AAR's classes on the class path (target/classes) and links the app's and the AARs'
# resources with Debian's aapt: R classes into target/generated-sources/r, the resource package
# that Robolectric loads into target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for a in "$T"/aars/*.aar; do
  d="${a%.aar}/"
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "$OLDPWD/$a")
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$OLDPWD/$j")
  done
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
    # aapt v1 reads ids only in the <item type="id"> form.
    find "${d}res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res+=(-S "${d}res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)
    # androidx.cardview keeps the first commit's R class (see values/public.xml).
    [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
  fi
done
rm -rf "$T/classes/META-INF/versions"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/app.ap_"
