#!/bin/bash
# 1. unzip every <aar dir>/*.aar into <aar dir>/<name>/ and its classes.jar + libs/*.jar into <classes dir>
# 2. rewrite each AAR's res/ so Debian's aapt v1 accepts it (compiling against API-29 framework-res.apk)
# 3. optionally, the classes only of the AARs in <classes-only aar dir>; their packages go to
#    <aar dir>/extra-packages.txt so that aapt.sh makes their R classes too
# usage: prepare-aars.sh <aar dir> <classes dir> [<classes-only aar dir>]   needs: bash, unzip, perl, python3
set -euo pipefail
aar_dir=$1 classes_dir=$2 classes_only_dir=${3:-}

mkdir -p "$classes_dir"
for aar in "$aar_dir"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$dir" 2>/dev/null || [ $? -eq 11 ]  # 11: some pattern matched nothing
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes_dir"
  done
done
rm -f "$classes_dir/META-INF/MANIFEST.MF"

for res in "$aar_dir"/*/res; do
  [ -d "$res" ] || continue

  # 2a. Drop resource dirs qualified for API 30+ (values-v31, color-v31, values-v34, ...). They use
  #     framework resources aapt's API-29 framework lacks (@android:color/system_neutral1_600, ...)
  #     and only apply on API 30+ devices. In this set: material's Material3 dynamic colors only.
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +

  mapfile -t xml < <(find "$res" -name '*.xml')
  [ ${#xml[@]} -gt 0 ] || continue

  # 2b. aapt2-only syntax -> aapt v1 equivalents (same compiled meaning):
  #     <macro name="m">v</macro> + @macro/m     -> v inlined (material >= 1.7)
  #     <id name="x"/>                           -> <item type="id" name="x"/>  (lifecycle, savedstate, ...)
  #     <attr name="android:x" format="..."/>    -> <attr name="android:x"/>     (constraintlayout)
  #     <dimen name="x">30%</dimen>              -> <item type="dimen" format="fraction" ...> (material >= 1.6)
  #     attr="@id/x" in layouts/xml (forward ref)-> attr="@+id/x"                (material)
  perl -e '
    my (%macro, %text, %orig);
    for my $f (@ARGV) { open my $h, "<", $f or die "$f: $!"; local $/; $orig{$f} = $text{$f} = <$h>; close $h }
    for my $f (grep { m{/values[^/]*/[^/]+$} } @ARGV) {
      $macro{$1} = $2 while $text{$f} =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g;
      $text{$f} =~ s/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g;
      $text{$f} =~ s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      $text{$f} =~ s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
      $text{$f} =~ s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
      $text{$f} =~ s/<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
    }
    for (1 .. 5) { s/\@macro\/([\w.]+)/$macro{$1}/g for values %macro }
    for my $f (@ARGV) {
      my $t = $text{$f};
      $t =~ s/\@macro\/([\w.]+)/exists $macro{$1} ? $macro{$1} : die "$f: unknown macro $1\n"/ge;
      $t =~ s/="\@id\//="\@+id\//g unless $f =~ m{/values[^/]*/[^/]+$};
      next if $t eq $orig{$f};
      open my $h, ">", $f or die "$f: $!"; print $h $t; close $h;
    }
  ' "${xml[@]}"
done

python3 "$(dirname "$0")/unify-attrs.py" "$aar_dir"

: > "$aar_dir/extra-packages.txt"
if [ -n "$classes_only_dir" ]; then
  for aar in "$classes_only_dir"/*.aar; do
    unzip -p "$aar" classes.jar > "$classes_only_dir/classes.tmp.jar"
    unzip -q -o "$classes_only_dir/classes.tmp.jar" -d "$classes_dir"
    unzip -p "$aar" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -1 >> "$aar_dir/extra-packages.txt"
  done
  rm -f "$classes_only_dir/classes.tmp.jar" "$classes_dir/META-INF/MANIFEST.MF"
fi
