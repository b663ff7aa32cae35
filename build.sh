#!/bin/sh
# Does what the Android Gradle plugin would, then runs the test under Robolectric.
set -e
npm ci
C=node_modules/@capacitor/android/capacitor
T=target
mkdir -p $T/aar $T/out/com/android/tools
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=$T
# Capacitor's dependencies as its build.gradle gives them, then the test's.
{ echo '<ivy-module version="2.0"><info organisation="x" module="x"/><dependencies defaultconfmapping="*->default">'
awk -F"[\"':$]" '/Version = /{v[$2]=$(NF-1)} / implementation "/{print "<dependency org=\""$2"\" name=\""$3"\" rev=\""v[$5]"\"/>"}' $C/build.gradle
echo '<dependency org="org.robolectric" name="robolectric" rev="4.18.1"/><dependency org="junit" name="junit" rev="4.13.2"/><dependency org="org.robolectric" name="android-all" rev="14-robolectric-10818077"/></dependencies></ivy-module>'
} > $T/ivy.xml
java -jar $T/ivy-2.5.3.jar -ivy $T/ivy.xml -retrieve "$T/lib/[artifact]-[revision].[ext]"
P=com.getcapacitor.android
for a in $T/lib/*.aar; do
  d=$T/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -d $d/res ] || aapt2 compile --dir $d/res -o $d.zip
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt2 compile --dir $C/src/main/res -o $T/aar/capacitor.zip
aapt2 link -I $T/lib/android-all-14-robolectric-10818077.jar --manifest src/main/AndroidManifest.xml \
  -A src/main/assets -A $C/src/main/assets $T/aar/*.zip -o $T/out/app.apk --java $T/gen \
  --custom-package com.getcapacitor.android --extra-packages $P
CP=$T/out:$(ls $T/lib/*.jar $T/aar/*/classes.jar | tr '\n' :)
javac -d $T/out -cp $CP $(find src $C/src/main/java $T/gen -name '*.java')
echo android_resource_apk=$T/out/app.apk > $T/out/com/android/tools/test_config.properties
java -cp $CP org.junit.runner.JUnitCore com.dorvomex.app.MainActivityTest
