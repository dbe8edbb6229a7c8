#!/bin/bash
# 启动应用（Robolectric 作宿主，后端替身作 HTTP 代理），打印停在的页面并截图到 target/screen.png。
# 用法: bash start.sh [--runs 次数] [--login 用户名:密码] [--push 附加字段json] [Activity] [-e 键 值] [--ei 键 整数] [--ez 键 true|false] [--ej 键 '类名{json}'] ...
#   环境变量 BUILD_DIR 可换一个构建目录（几个人同时运行时）。
#   --push 在应用启动后代 JPush 发出"通知被点开"的广播（附加字段如 '{"type":"msg","id":813}'）。
#   Activity 可写全名，或 .activity.LoginActivity 这样相对包名的写法；不写则启动清单里的 LAUNCHER。
cd "$(dirname "$0")"
activity= login= extras= runs=1 push=
while [ $# -gt 0 ]; do
    case "$1" in
        --login) login="$2"; shift 2 ;;
        --runs) runs="$2"; shift 2 ;;
        --push) push="$2"; shift 2 ;;
        -e|--es|--ei|--ez|--ej) extras="$extras${extras:+|}$1|$2|$3"; shift 3 ;;
        *) activity="$1"; shift ;;
    esac
done
exec mvn -B -q ${BUILD_DIR:+-Dbuild.dir=$BUILD_DIR} test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false \
    "-Dstart.activity=$activity" "-Dstart.login=$login" "-Dstart.extras=$extras" "-Dstart.runs=$runs" "-Dstart.push=$push"
