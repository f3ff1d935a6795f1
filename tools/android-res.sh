#!/usr/bin/env bash
# Android "mini AGP" for Maven: run by exec-maven-plugin in generate-sources.
#   android-res.sh <basedir> <runtime-aar-classpath-file> <test-aar-classpath-file>
# The two files come from maven-dependency-plugin:build-classpath (includeTypes=aar),
# ':'-separated, in Maven resolution order (dependents before their dependencies).
#  1. unzips every AAR to target/aars/<artifact-version>/
#  2. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (runtime AARs)
#     or target/test-classes (test-only AARs), so they are on javac/kotlinc/surefire paths
#  3. runs Debian's aapt v1 over app res + every AAR res -> R.java for the app package and
#     every library package (--extra-packages), plus target/app-res.apk (resources.arsc,
#     compiled XML, binary manifest) that Robolectric loads in BINARY resources mode.
set -euo pipefail
base=$1; main_cp=$2; test_cp=$3
t=$(dirname "$main_cp")   # the build directory
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen=$t/generated-sources/r
rm -rf "$t/aars" "$gen" "$t/app-res.apk"
mkdir -p "$t/aars" "$gen" "$t/classes" "$t/test-classes"

explode() { # <aar> <classes-out-dir>; prints the unzipped dir
  local aar=$1 out=$2 d j
  d=$t/aars/$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  rm -rf "$out/META-INF/MANIFEST.MF" "$out/module-info.class" "$out/META-INF/versions"
  echo "$d"
}

res_args=(-S "$base/src/main/res")
pkgs=()
IFS=':' read -r -a aars < "$main_cp" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$(explode "$aar" "$t/classes")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  has_res=0
  # aapt2-only syntax that aapt v1 rejects, rewritten to the equivalent aapt v1 form:
  #  <id name="x"/>                      -> <item type="id" name="x"/>   ("Found tag id where item is expected")
  #  <attr format="dimension" name="android:foo"/> inside a styleable -> drop format
  #                                         ("Attribute "android:foo" has already been defined")
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    #  forward "@id/x" in layouts etc. (aapt2 resolves ids file-wide; aapt v1 needs "@+id/x" first)
    find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); has_res=1; fi
  # a library's code uses its own R class (which, with transitive R, also names its deps' ids)
  if [ $has_res = 1 ] || [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
IFS=':' read -r -a taars < "$test_cp" || true
for aar in "${taars[@]}"; do
  [ -n "$aar" ] || continue
  case ":${aars[*]}:" in *"$aar"*) continue;; esac   # already on the main path
  explode "$aar" "$t/test-classes" > /dev/null
done

# the app's own code also reads the app's R under these packages: they get a full copy each
OWN_PACKAGES="com.dorvilio.staging com.dorvilio.dana.android.api"
pkgs+=($OWN_PACKAGES)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" \
  $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$t/app-res.apk"

# aapt writes a full copy of the app's R (every id of every library) for each --extra-packages entry:
# ~2 MB of Java each, ~100 MB in all, and javac needs ~15 s for it. Library code only does
# getstatic <lib>.R$id.x, and the JVM resolves a static field through superclasses, so each library
# R becomes a stub whose nested classes extend the app's (made non-final). Set ANDROID_FULL_LIBRARY_R=1 to skip.
app_pkg=$(grep -o 'package="[^"]*"' "$base/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
app_r=$gen/${app_pkg//.//}/R.java
if [ "${ANDROID_FULL_LIBRARY_R:-0}" != 1 ]; then
  sed -i 's/public static final class /public static class /' "$app_r"
  kinds=$(grep -o 'public static class [a-z_]*' "$app_r" | awk '{print $4}')
  for pkg in "${pkgs[@]}"; do
    case " $app_pkg $OWN_PACKAGES " in *" $pkg "*) continue;; esac
    f=$gen/${pkg//.//}/R.java
    { echo "package $pkg;"; echo "public final class R {"
      for k in $kinds; do echo "  public static final class $k extends $app_pkg.R.$k {}"; done
      echo "}"; } > "$f"
  done
fi
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs, R for app + ${#pkgs[@]} library packages, $t/app-res.apk"
