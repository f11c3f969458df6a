# Builds the jar and tests it.
set -e
export LC_ALL=C.UTF-8
rm -rf target
javac -d target $(find src/main/java stubs -name '*.java')
jar cf target/netLoginMessage.jar -C target me -C src/main/resources plugin.yml
cd target
printf '&aHi %%player%%\n&zbye\n' >m.txt
c=plugins/netLoginMessage/config.yml
mkdir -p ${c%/*}
python3 -c 'import socket,time;s=socket.create_server(("",8765));time.sleep(99)'&
for u in file:$PWD/m.txt file:$PWD/no bad http://127.0.0.1:8765; do
	echo "config.messages.url: $u" >$c
	timeout 20 java -cp .:netLoginMessage.jar org.bukkit.plugin.java.JavaPlugin 'Al&ex'
done >out
kill $!
grep -q default=Welcome $c
e='netLoginMessage is enabled.\n'
d='netLoginMessage is disabled.\n'
w="${e}Al&ex: Welcome, Al&ex!\n$d"
printf "${e}Al&ex: \302\247aHi Al&ex\nAl&ex: &zbye\n$d$w$w$w" | cmp - out
echo '1 passed, 0 failed'
