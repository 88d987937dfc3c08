# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes, and aapt
# makes R (in target/r) and the resource package Robolectric reads from the app's res and theirs.
set -e
cd target
rm -rf aar r
mkdir -p aar r classes
res="" packages=""
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] || continue
  sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values/*.xml 2>/dev/null || true
  res="$res -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F ixnotes.ap_ \
  -m -J r --extra-packages "${packages#:}"
