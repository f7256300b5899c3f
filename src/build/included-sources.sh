#!/usr/bin/env bash
# Copies the sources that are in the build into one folder that both kotlinc and javac compile
# (pom.xml's sourceDirectory): src/main/java and stubs/java, less the files named in
# src/build/excluded.txt (or $EXCLUDED; one path a line, relative to the project, then "  # reason").
set -euo pipefail
: "${BASEDIR:?}" "${OUT:?}"
cd "$BASEDIR"
list=${EXCLUDED:-src/build/excluded.txt}
rm -rf "$OUT"; mkdir -p "$OUT"
skip=$(mktemp); trap 'rm -f "$skip"' EXIT
[ -f "$list" ] && sed -e 's/[[:space:]]*#.*$//' -e '/^[[:space:]]*$/d' "$list" | sort -u > "$skip"
for root in src/main/java stubs/java; do
  [ -d "$root" ] || continue
  find "$root" -type f \( -name '*.kt' -o -name '*.java' \) | sort | comm -23 - "$skip" | while IFS= read -r f; do
    rel=${f#"$root"/}
    mkdir -p "$OUT/$(dirname "$rel")"
    cp "$f" "$OUT/$rel"
  done
done
echo "included-sources: $(find "$OUT" -type f | wc -l) files, $(wc -l < "$skip") left out"
