#!/bin/sh
# Starts the app on Robolectric with the stand-ins; $1 is an optional script of user input (see README).
cd "$(dirname "$0")"
SCRIPT=""
[ -n "$1" ] && SCRIPT="$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"
exec mvn -q -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false \
  -Dtest.redirect=false -Dhost.script="$SCRIPT"
