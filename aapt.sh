# Run by Maven after copy-dependencies: unzips the AARs, makes R and target/app.apk with Debian's aapt
set -e
cd target
rm -rf classes test-classes   # R ids are inlined constants: a resource change must recompile everything
mkdir -p r
S=; P=
for f in aar/*.aar; do
  d=${f%.aar}; unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes
  [ -n "$(ls $d/res 2>/dev/null)" ] && S="$S -S $d/res" && P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages ${P#:} -F app.apk
javac -d classes $(find r -name '*.java')
rm -rf aar
