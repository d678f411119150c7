#!/usr/bin/env bash
# Run by Maven at generate-sources, after maven-dependency-plugin has listed every AAR of the
# dependency closure in target/aar.list and copied jetifier-core.jar to target/tools.
# Makes what javac and Robolectric need, with no Android SDK:
#   target/classes/               the classes of every AAR (classes.jar, libs/*.jar)
#   target/generated-sources/r/   R.java for the app package and every library package
#   target/resources.apk          the app's and the libraries' resources, compiled by aapt 1
#   target/test-classes/com/android/tools/test_config.properties   where Robolectric finds them
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=com.beldarel.noteapp
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29, Debian's android-framework-res

# Nothing to do if the AAR list and the inputs are as at the last run.
if [ -f $T/aar.done ] && cmp -s $T/aar.list $T/aar.done &&
   [ -z "$(find pom.xml tools src/main/res src/main/AndroidManifest.xml src/main/assets -newer $T/aar.done 2>/dev/null | head -1)" ]; then
  echo "aar.sh: up to date"
  exit 0
fi

rm -rf $T/aar-x $T/classes $T/generated-sources/r
mkdir -p $T/aar-x/compat-res/values $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
# stands in for android:lStar (API 31) in libraries' declare-styleables, see below
echo '<resources><attr name="android_lStar" format="float"/></resources>' > $T/aar-x/compat-res/values/attrs.xml
res=(-S src/main/res)
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
pkgs=()
support_jars=()
# aar.list lines: "   androidx.core:core:aar:1.19.1:compile:/root/.m2/repository/.../core-1.19.1.aar"
while read -r group aar; do
  d=$T/aar-x/$group.$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    case $group in
      androidx.*|com.google.android.material) unzip -qo "$jar" -d $T/classes ;;
      *) support_jars+=("$jar") ;;   # may be built against the old support library: jetify
    esac
  done
  if [ -d "$d/res" ]; then
    # Make resources written for aapt 2 acceptable to aapt 1 and API 29's framework-res:
    #  - <id name="x"/>                         -> <item type="id" name="x"/>
    #  - <attr format="..." name="android:x"/>  -> <attr name="android:x"/>  (else "already defined")
    #  - <dimen name="x">30%</dimen>            -> <item type="dimen" format="fraction" ...>
    #  - <attr name="android:lStar"/> (API 31)  -> <attr name="android_lStar"/>: the R.styleable
    #    field keeps its name (X_android_lStar); android:lStar="..." in other XML is dropped
    #  - @id/x before @+id/x in a layout        -> @+id/x
    #  - <macro> (aapt 2 only)                  -> each @macro/x replaced by its value
    #  - res/*-v30 and up: may name framework resources newer than API 29: dropped
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/g' \
      -e 's/<attr name="android:lStar"\s*\/>/<attr name="android_lStar"\/>/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E \
      -e 's/"@id\//"@+id\//g' -e 's/android:lStar="[^"]*"//g' {} +
    if grep -rqs '<macro ' "$d/res"; then
      grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$d/res" |
        sed -E 's|<macro name="([^"]*)">([^<]*)</macro>|s#@macro/\1([^a-z0-9_])#\2\\1#g|' > "$d/macro.sed"
      echo '/<macro name=/d' >> "$d/macro.sed"
      find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macro.sed" {} +
    fi
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    res+=(-S "$d/res")
  fi
  if [ -n "$(ls -A "$d/assets" 2>/dev/null)" ]; then assets+=(-A "$d/assets"); fi
  # a library whose code may use its own R class gets one
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done < <(sed -n 's/^ *\([^:]*\):[^ ]*:aar:[^/]*\(\/.*\.aar\).*/\1 \2/p' $T/aar.list)
# packages of the app's own code and stand-ins that import their package's R
pkgs+=(com.ixbetix.framework com.lxj.xpopup)
if [ ${#support_jars[@]} -gt 0 ]; then
  java tools/Jetify.java $T/tools/jetifier-core.jar $T/classes "${support_jars[@]}"
fi
rm -f $T/classes/META-INF/MANIFEST.MF $T/classes/module-info.class

res+=(-S $T/aar-x/compat-res)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -m -J $T/generated-sources/r -F $T/resources.apk

# Each library package gets an R whose nested classes extend the app's (made non-final), so
# library code's R.id.x etc. resolve to the app's ids without 40 copies of a 3 MB R.java.
app_r=$T/generated-sources/r/${APP_PACKAGE//.//}/R.java
sed -i 's/public static final class/public static class/' "$app_r"
types=$(sed -n 's/^ *public static class \([a-z]*\) {/\1/p' "$app_r")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PACKAGE"); do
  mkdir -p $T/generated-sources/r/${pkg//.//}
  { echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP_PACKAGE.R.$t {}"; done
    echo "}"; } > $T/generated-sources/r/${pkg//.//}/R.java
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=$APP_PACKAGE
EOF
cp $T/aar.list $T/aar.done
