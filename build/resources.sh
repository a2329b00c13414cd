#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes into target/classes, links
# src/main/res with their res through Debian's aapt (shared/android-build.md), compiles the R classes and
# BuildConfig, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
SOURCES=${2:-build/sources.txt}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/res-fixed $T/assets $T/generated-sources/r

# The source folders that build/sources.txt names, copied as links into one tree that both compilers read.
# The line "stubs" brings all of stubs/ (a package root of its own); stubs/<package path> brings one folder of it.
rm -rf $T/src-build && mkdir -p $T/src-build
sed -e '/^#/d' -e '/^\s*$/d' "$SOURCES" | while read -r folder; do
  if [ "$folder" = stubs ]; then
    cp -rs "$PWD/stubs/." $T/src-build/
    continue
  fi
  package=${folder#src/main/java/}; package=${package#stubs/}
  mkdir -p "$T/src-build/$(dirname "$package")"
  cp -rs "$PWD/$folder" "$T/src-build/$(dirname "$package")/"
done

packages=()
res_args=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -x 'jni/*' -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # META-INF stays but for signatures: Kotlin finds top-level functions through META-INF/*.kotlin_module
      unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d $T/classes 2>/dev/null || [ $? -eq 11 ]
    done
    [ -d "$dir/res" ] && python3 build/fix_res.py "$dir/res" "$T/res-fixed/$name"
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
  fi
  if [ -d "$T/res-fixed/$name" ] && [ -n "$(ls -A "$T/res-fixed/$name")" ]; then
    res_args+=(-S "$T/res-fixed/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/

# The stand-in hosts: their names resolve to this machine, and the JVM trusts the stand-in's own certificate.
{ cat stubs/backend/hosts; echo "127.0.0.1 $(hostname)"; } > $T/hosts
if [ ! -f $T/standin.p12 ] || [ stubs/backend/hosts -nt $T/standin.p12 ]; then
  rm -f $T/standin.p12
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
    -ext "SAN=$(grep -v '^#' stubs/backend/hosts | tr -s ' ' '\n' | grep -v '^127' | grep . | sed 's/^/dns:/' | paste -sd,)" \
    -keystore $T/standin.p12 -storetype PKCS12 -storepass standin -keypass standin 2>/dev/null
fi

stamp=$T/resources.apk
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml build/*.sh build/*.py -newer $stamp 2>/dev/null)" ]; then
  exit 0
fi

# android:lStar (API 31) is read by AndroidX Core; framework-res 29 lacks it: a second include holds it.
L=$T/lstar
mkdir -p $L/res/values
cat > $L/AndroidManifest.xml <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > $L/res/values/public.xml <<'XML'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
XML
aapt package -f -x -M $L/AndroidManifest.xml -S $L/res -F $L/lstar.apk

extra=$(printf '%s\n' "${packages[@]}" com.zentarix.sdk.ui com.zentarix.sdk.player.vlc | sort -u | grep -vx com.jalbemex.office | paste -sd:)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FW -I $L/lstar.apk -A $T/assets -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.apk.tmp \
  2>&1 | { grep -v "is beyond type entryCount" || true; }

cat > $T/generated-sources/r/BuildConfig.java <<JAVA
package com.jalbemex.office;

public final class BuildConfig {
    public static final java.util.Date BUILD_TIME = new java.util.Date($(date +%s)000L);
}
JAVA
find $T/generated-sources/r -name '*.java' > $T/r-sources.txt
javac -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $T)/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$(realpath $T)/assets
android_custom_package=com.jalbemex.office
PROPS
mv $T/resources.apk.tmp $stamp
# The ids may have moved: javac inlines them, so the Java sources (the Bindings among them) are compiled anew.
rm -rf $T/maven-status/maven-compiler-plugin/compile
