#!/usr/bin/env bash
# Unpacks the Android libraries that maven-dependency-plugin copied to target/libs onto the class
# path, makes their resources acceptable to Debian's aapt (v1) and compiles them with the app's own
# resources into target/resources.ap_ and the R classes under target/generated-sources/r.
set -euo pipefail
# unzip exits 1 on warnings such as an empty zip file
uz() { unzip -qo "$@" || [ $? -le 1 ]; }
cd "$(dirname "$0")/.."
T=target
APP=com.torrolix.weidou
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/generated-sources/r

# 1. classes: every jar, and each AAR's classes.jar and libs/*.jar (once per set of libraries)
stamp=$T/aar/.unpacked
if [ ! -f $stamp ] || [ -n "$(find $T/libs -newer $stamp -type f | head -1)" ]; then
    rm -rf $T/aar/*
    for lib in $T/libs/*; do
        name=$(basename "$lib")
        case "$name" in
        *.jar) uz "$lib" -d $T/classes ;;
        *.aar)
            dir=$T/aar/${name%.aar}
            mkdir -p "$dir"
            uz "$lib" -d "$dir"
            [ -f "$dir/classes.jar" ] && uz "$dir/classes.jar" -d $T/classes
            for j in "$dir"/libs/*.jar; do [ -f "$j" ] && uz "$j" -d $T/classes; done
            ;;
        esac
    done
    # some jars store folders without the search bit: a user other than root could not write into them
    chmod -R u+rwX $T/classes $T/aar
    rm -rf $T/classes/module-info.class $T/classes/META-INF/versions
    # 2. library resources, made acceptable to aapt v1
    for dir in $T/aar/*/; do
        [ -d "$dir/res" ] || continue
        case "$dir" in
        # pre-AndroidX support libraries repeat androidx's attributes; their code needs no resources here
        */appcompat-v7-*|*/design-*|*/cardview-v7-*|*/recyclerview-v7-*|*/support-*|*/coordinatorlayout-28*|*/transition-25*|*/animated-vector-drawable-*|*/swiperefreshlayout-28*)
            rm -rf "$dir/res"; continue ;;
        esac
        find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' \
            -e 's/name="android:lStar"/name="android_lStar"/g' \
            -e 's/?android:attr\/lStar/?attr\/android_lStar/g' \
            -e 's/android:lStar=/app_lStar_unused=/g' \
            -e 's/\(<attr name="android:[A-Za-z_]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" \(name="android:[A-Za-z_]*"\)/<attr \1/g' \
            -e 's/<dimen name="\([^"]*\)">\([-0-9.]*%\)<\/dimen>/<item type="dimen" name="\1" format="fraction">\2<\/item>/g'
        find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's/"@id\//"@+id\//g'
        # inline <macro>s
        python3 - "$dir/res" <<'PY'
import os, re, sys
files = [os.path.join(d, f) for d, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macro = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')
found = {}
for f in files:
    found.update(macro.findall(open(f, encoding='utf-8').read()))
if found:
    for f in files:
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: found.get(m.group(1), m.group(0)), macro.sub('', s))
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
PY
    done
    touch $stamp
fi

# 3. aapt: one full R for the app, and a small R per library package whose classes extend it
args=(-S src/main/res)
pkgs=()
for dir in $T/aar/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    [ -f "$dir/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_
R=$T/generated-sources/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' $R
kinds=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' $R)
for p in "${pkgs[@]}" com.torrolix.weidou.activity com.peldezo.pagination; do
    [ -z "$p" ] || [ "$p" = "$APP" ] && continue
    d=$T/generated-sources/r/${p//.//}
    mkdir -p $d
    {
        echo "package $p;"
        echo "public final class R {"
        for k in $kinds; do echo "    public static final class $k extends $APP.R.$k {}"; done
        echo "}"
    } > $d/R.java
done
