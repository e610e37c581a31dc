#!/bin/sh
# Builds the game and starts it in MicroEmulator's window as a 240x320 device.
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/cp.txt
exec java -cp "target/classes:$(cat target/cp.txt)" org.microemu.app.Main \
    --resizableDevice 240 320 --appclassloader system MainMidlet
