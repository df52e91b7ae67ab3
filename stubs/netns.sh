#!/bin/bash
# Network namespace for the host stand-ins (run as root): netns "exeldev" behind a veth pair,
# host side exelhost 10.77.0.1/24, namespace side exeldev0 10.77.0.2/24 (broadcast 10.77.0.255).
#   netns.sh up | down | run <main-class> [args...]
# "run" starts java with the stubs classes inside the namespace (classpath: $STUBS_CP, default
# <this dir>/target/classes), e.g. netns.sh run stubs.DeviceStandIn 10.77.0.2 image.txt
set -e
NS=exeldev
up() {
    ip netns list | grep -qw "^$NS" || ip netns add $NS
    if ! ip link show exelhost >/dev/null 2>&1; then
        ip link add exelhost type veth peer name exeldev0 netns $NS
        ip addr add 10.77.0.1/24 broadcast 10.77.0.255 dev exelhost
        ip netns exec $NS ip addr add 10.77.0.2/24 broadcast 10.77.0.255 dev exeldev0
    fi
    ip link set exelhost up
    ip netns exec $NS ip link set exeldev0 up
    ip netns exec $NS ip link set lo up
}
down() {
    if ip netns list | grep -qw "^$NS"; then
        pids=$(ip netns pids $NS)
        [ -n "$pids" ] && kill $pids 2>/dev/null && sleep 1 || true
        pids=$(ip netns pids $NS)
        [ -n "$pids" ] && kill -9 $pids 2>/dev/null || true
        ip netns del $NS
    fi
    ip link del exelhost 2>/dev/null || true
}
case "$1" in
    up) up ;;
    down) down ;;
    run)
        shift
        [ -n "$1" ] || { echo "usage: $0 run <main-class> [args...]" >&2; exit 2; }
        up
        exec ip netns exec $NS java -cp "${STUBS_CP:-$(cd "$(dirname "$0")" && pwd)/target/classes}" "$@" ;;
    *) echo "usage: $0 up | down | run <main-class> [args...]" >&2; exit 2 ;;
esac
