#!/usr/bin/env bash
# Usage: aapt.sh <target dir> <app package>. Run by exec-maven-plugin in generate-sources, right after
# maven-dependency-plugin copied every AAR (transitively, all scopes) to target/aars/. It
#  1. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (= on every class path),
#  2. rewrites each AAR's res/ from aapt2's dialect into aapt v1's (COMPAT below),
#  3. compiles app res + all AAR res with aapt v1 -> target/resources.ap_ + R.java (+ library R stubs),
#  4. writes com/android/tools/test_config.properties (Robolectric reads it from the test class path).
set -euo pipefail
T=${1:-target}; PKG=${2:-com.example.proto}
FW=/usr/share/android-framework-res/framework-res.apk   # apt-get install aapt android-framework-res
trap 'rm -rf "$T/aars"' EXIT   # copy-dependencies never deletes stale AARs: start fresh next build
rm -rf "$T/classes"   # kapt must not see the previous build's generated Hilt classes
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
rm -rf "$T/aar" "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
# COMPAT (aapt2 -> aapt v1): expand <macro>s; <id name=x/> -> <item type="id">; <dimen>30%</dimen> ->
# <item type="dimen">; no format= on re-declared android: attrs; "@id/x" -> "@+id/x" outside values/
# (v1 can't forward-reference ids); android:X attrs unknown to API 29 (lStar...) are dropped from
# styles and XML files, and in <declare-styleable> become an app attr "android_X", so that
# R.styleable.Foo_android_X still exists for the library code (it's simply never set).
export FWATTRS=$(aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p')
COMPAT='use File::Find; my (%m, @f); my %fw = map { $_ => 1 } split " ", $ENV{FWATTRS};
  my $any = "reference|string|color|boolean|integer|float|dimension|fraction";
  find(sub { push @f, $File::Find::name if /\.xml$/ }, $ARGV[0]);
  for (@f) { local $/; open my $h, "<", $_; my $t = <$h>; $m{$1} = $2 while $t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g }
  for my $f (@f) { local $/; open my $h, "<", $f; my $t = <$h>; close $h;
    $t =~ s{\@macro/([\w.]+)}{$m{$1} // die "macro $1"}ge;
    if ($f =~ m{/values[^/]*/}) {
      $t =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
      $t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      $t =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
      $t =~ s{<attr\b([^>]*)>}{my $a = $1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; "<attr$a>"}ge;
      $t =~ s{<attr name="android:(\w+)"\s*/>}{$fw{$1} ? $& : qq(<attr name="android_$1" format="$any"/>)}ge;
      $t =~ s{\s*<item name="android:(\w+)">[^<]*</item>}{$fw{$1} ? $& : ""}ge;
    } else { $t =~ s{"\@id/}{"\@+id/}g; $t =~ s{\s+android:(\w+)="[^"]*"}{$fw{$1} ? $& : ""}ge }
    open $h, ">", $f; print $h $t }'
S=(); X=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"; mkdir -p "$d"
  unzip -qo "$a" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] || continue
  perl -e "$COMPAT" "$d/res"
  S+=(-S "$d/res")
  X+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --max-res-version 29 \
  -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${S[@]}" \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_" 2> >(grep -v '^max res' >&2)
# Library R classes: instead of aapt's --extra-packages (a full copy of R.java per library: 3x slower
# aapt + javac), each library package gets a stub whose nested classes extend the app's R classes;
# the libraries' getstatic androidx/.../R$attr.x resolves through the superclass.
X+=("nu.veldezo.event_core")   # three files import the app's R under the library's package
R="$T/generated-sources/aapt/${PKG//.//}/R.java"
perl -0pi -e 's#/\*.*?\*/##gs; s/public static final class/public static class/g' "$R"
# aapt v1 has no res/navigation: the graphs live in res/xml, and R.navigation names them as the code does
NAV=$(cd src/main/res/xml && grep -l '<navigation' *.xml 2>/dev/null | sed 's/\.xml$//' || true)
if [ -n "$NAV" ]; then
  { echo "  public static class navigation {"
    for n in $NAV; do echo "    public static final int $n = xml.$n;"; done; echo "  }"; echo "}"
  } > "$R.nav"; sed -i '$ d' "$R"; cat "$R.nav" >> "$R"; rm "$R.nav"
fi
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$R")
for p in $(printf '%s\n' "${X[@]}" | sort -u); do
  mkdir -p "$T/generated-sources/aapt/${p//.//}"
  { echo "package $p; public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done; echo "}"
  } > "$T/generated-sources/aapt/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath "$T")/resources.ap_
android_custom_package=$PKG
PROPS
