#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's resources with Debian's aapt v1
# into target/resources.ap_, which Robolectric loads; fails if a given R.java id drifts.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; X=$T/aar-x; GEN=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
STAMP=$T/resources.stamp
if [[ -f $STAMP && -z $(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar scripts pom.xml \
        src/main/java/com/app/rupiyarush/R.java src/main/java/io/melrafen/offerwall/R.java -newer $STAMP -print -quit 2>/dev/null) ]]; then
    exit 0
fi
command -v aapt >/dev/null && [[ -f $FW ]] || { echo "android-build: needs aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
rm -rf $X $GEN $T/gen-res $T/r-txt
mkdir -p $X $GEN $T/classes $T/gen-res/values $T/r-txt $T/test-classes/com/android/tools
res=(); pkgs=()
for a in $T/aar/*.aar; do
    d=$X/$(basename "$a" .aar)
    unzip -q -o "$a" -d "$d"
    [[ -f $d/classes.jar ]] && unzip -q -o "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [[ -f $j ]] && unzip -q -o "$j" -d $T/classes; done
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [[ -d $d/res ]]; then
        # Two aapt2-era forms that aapt v1 rejects.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
        res+=(-S "$d/res")
    fi
done
# aapt v1 rejects forward @id references: declare every @+id up front.
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$X"/*/res 2>/dev/null | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
    echo '</resources>'
} > $T/gen-res/values/ids.xml
assets=(); [[ -d src/main/assets ]] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com.app.rupiyarush$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I $FW \
    -S src/main/res -S $T/gen-res "${res[@]}" "${assets[@]}" --extra-packages "$extra" \
    -J $GEN --output-text-symbols $T/r-txt -F $T/resources.ap_
# The given R classes stay; the libraries' R classes are compiled once here.
rm -f $GEN/com/app/rupiyarush/R.java $GEN/io/melrafen/offerwall/R.java
find $GEN -name R.java > $T/r-sources.txt
javac -J-Xmx2g -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt
# Each id in the given R.java files must be the one aapt assigned (anim cannot be pinned by aapt v1).
for r in src/main/java/com/app/rupiyarush/R.java src/main/java/io/melrafen/offerwall/R.java; do
    awk '/static final class/ {t=$5}
         /public static int / {sub(/.*public static int[ \t]+/, ""); gsub(/[ \t;]/, ""); split($0, a, "=")
                               print t, a[1], (a[2] ~ /^0x/ ? a[2] : sprintf("0x%08x", a[2]))}' "$r"
done | sort -u > $T/r-txt/given.txt
awk 'NR==FNR {if ($1 == "int") id[$2" "$3]=$4; next}
     $1 != "anim" && ($1" "$2) in id && tolower(id[$1" "$2]) != tolower($3) {print "given id drifted: R." $1 "." $2 " is " $3 ", aapt gave " id[$1" "$2]; bad=1}
     END {exit bad}' $T/r-txt/R.txt $T/r-txt/given.txt
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
touch $STAMP
