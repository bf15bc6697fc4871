#!/bin/bash
# The start command (README): starts the backend replacement on 127.0.0.1:8089 and launches the app
# under Robolectric from its launcher (SplashActivity); prints the texts of the screen it reaches and
# saves a PNG of it to target/screenshots/start.png.
set -uo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -f stubs/backend/pom.xml package -DskipTests || exit 1
java -jar stubs/backend/target/ryde-backend.jar 8089 > target-backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for _ in $(seq 1 50); do curl -sf http://127.0.0.1:8089/_stub/ping >/dev/null && break; sleep 0.2; done
mvn -q -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.printSummary=false -Dsurefire.useFile=false "$@" | grep -v '^\[' 
