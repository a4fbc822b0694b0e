#!/usr/bin/env bash
# Unpacks the Android libraries that maven-dependency-plugin copied to target/aar into target/classes,
# and runs Debian's aapt over src/main/res and the libraries' resources: R classes and target/res.apk.
set -euo pipefail
t=target; mkdir -p $t/classes $t/lib $t/r
res=(); pkgs=com.fenralia.app.reslib
for f in $t/aar/*.jar; do unzip -qqo "$f" -d $t/classes; done
for f in $t/aar/*.aar; do
  d=$t/lib/$(basename "$f" .aar); rm -rf "$d"; unzip -qqo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $t/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F $t/res.apk -J $t/r
javac -nowarn -d $t/classes $(find $t/r -name '*.java')
