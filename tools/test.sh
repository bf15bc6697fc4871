#!/bin/bash
# The build-and-test command (README): builds the backend replacement (stubs/backend), starts it on
# 127.0.0.1:8089, builds the app and runs its tests under Robolectric, then stops the backend.
set -uo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -f stubs/backend/pom.xml package -DskipTests || exit 1
java -jar stubs/backend/target/ryde-backend.jar 8089 > target-backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for _ in $(seq 1 50); do curl -sf http://127.0.0.1:8089/_stub/ping >/dev/null && break; sleep 0.2; done
mvn -B -Dkotlin.compiler.daemon=false test "$@"
