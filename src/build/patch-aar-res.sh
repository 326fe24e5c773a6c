#!/usr/bin/env bash
# Rewrites the copied AAR res/ trees (target/aar-res/*) into a form that Debian's aapt (v1) and its
# API-29 framework-res.apk accept. Only the copies are touched; the AARs stay as they are.
# Usage: patch-aar-res.sh <dir holding one res tree per AAR> <framework-res.apk>
set -euo pipefail
ROOT=$1
FRAMEWORK=$2
KNOWN="$ROOT/.framework-attrs.txt"
aapt dump resources "$FRAMEWORK" 2>/dev/null | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > "$KNOWN"

# resource folders for API 30 and later name framework resources that the API-29 framework-res lacks: drop them
find "$ROOT" -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +

# aapt2 macros (<macro name="m">value</macro>, used as @macro/m): aapt v1 knows none, so each use gets its value
MACROS="$ROOT/.macros.txt"
find "$ROOT" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0777 -ne 'print "$1\t$2\n" while /<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/g' > "$MACROS"

find "$ROOT" -type f -name '*.xml' -print0 | xargs -0 -r perl -0777 -i -pe '
  BEGIN {
    open(my $f, "<", $ENV{KNOWN_ATTRS}) or die; local $/ = "\n"; %k = map { s/\s+$//r => 1 } <$f>; close $f;
    open(my $m, "<", $ENV{MACROS}) or die; %mac = map { chomp; split /\t/, $_, 2 } <$m>; close $m;
  }
  s{[ \t]*<macro\s+name="[^"]+"\s*>[^<]*</macro>[ \t]*\n?}{}g;
  1 while s{\@macro/(\w+)}{$mac{$1} // die "unknown macro $1"}ge;
  my $values = ($ARGV =~ m{/values[^/]*/[^/]+\.xml$});
  if ($values) {
    # aapt v1 wants <item type="id"> instead of the <id> tag that aapt2 accepts
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    # aapt v1 takes a fraction as a dimen only in the <item type="dimen"> form
    s{<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
    # a reference to a framework attr must not carry a format (aapt v1: "already been defined")
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
    # drop references to framework attrs newer than API 29 (android:lStar, ...)
    s{[ \t]*<attr\s+name="android:(\w+)"\s*/>[ \t]*\n?}{ $k{$1} ? $& : "" }ge;
    s{[ \t]*<item\s+name="android:(\w+)"\s*>[^<]*</item>[ \t]*\n?}{ $k{$1} ? $& : "" }ge;
  } else {
    # aapt2 takes a use of an id ahead of its @+id; aapt v1 wants the + on each
    s{"\@id/}{"\@+id/}g;
    # XML files (color, drawable, layout, ...): drop attributes that API 29 does not know
    s{\s+android:(\w+)="[^"]*"}{ $k{$1} ? $& : "" }ge;
  }
'
