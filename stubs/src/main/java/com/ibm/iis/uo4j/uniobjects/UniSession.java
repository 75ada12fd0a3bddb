// Stand-in for the engine's client objects: an engine session on one project folder of the engine
// stand-in. A record is a file of the project folder, and its id the file's path there: the first part
// names the engine file, which is a folder. Commands are a word and arguments, each URL-encoded (UTF-8):
//   READ id [HEX]          the record (in hexadecimal with HEX); return code 1 when there is none
//   WRITE id data [HEX]    writes the record (data in hexadecimal with HEX)
//   DELETE id              deletes the record, or the whole engine file
//   SELECT file            the ids of the file's records, in order, separated by field marks
//   STAT id                the record's size and its time of change (yyyy-MM-dd HH.mm.ss); return code 1
//                          when there is none
//   LOCK id, UNLOCK id     locks and unlocks the record for this session; return code 2 when another
//                          session holds the lock. Locks are kept in memory; disconnect releases them
//   ENGINE                 the engine's version (engine.version), platform, NLS flag, IMS flag and the
//                          platforms it is licensed for: the stand-in has no NLS, no IMS and no licence
package com.ibm.iis.uo4j.uniobjects;

import com.ibm.iis.isf.config.StandInConfig;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class UniSession {

	private static final String FIELD_MARK = String.valueOf((char) 254);
	private static final DateTimeFormatter CHANGED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH.mm.ss")
			.withZone(ZoneId.systemDefault());
	private static final Map<Path, UniSession> LOCKS = new HashMap<>();

	private final Path account;
	private boolean connected = true;

	public UniSession(String accountPath) {
		account = Paths.get(accountPath).toAbsolutePath().normalize();
	}

	public UniCommand command(String command) throws UniSessionException {
		if (!connected) {
			throw new UniSessionException("The session on " + account + " has ended");
		}
		return new UniCommand(this, command);
	}

	public String getAccountPath() {
		return account.toString();
	}

	/** 1 on a host with Unix file names, 2 on Windows. */
	public int getHostType() {
		return File.separatorChar == '/' ? 1 : 2;
	}

	/** Ends the session and releases its locks. */
	public void disconnect() {
		connected = false;
		synchronized (LOCKS) {
			LOCKS.values().removeIf(owner -> owner == this);
		}
	}

	int execute(String command, StringBuilder response) throws UniCommandException {
		String[] words = command.split(" ", -1);
		try {
			String id = words.length > 1 ? URLDecoder.decode(words[1], StandardCharsets.UTF_8) : null;
			Path path = id != null ? record(id) : null;
			switch (words[0]) {
			case "READ":
				if (!Files.isRegularFile(path)) {
					response.append("There is no record " + id);
					return 1;
				}
				byte[] bytes = Files.readAllBytes(path);
				response.append(words.length > 2 && words[2].equals("HEX") ? HexFormat.of().withUpperCase()
						.formatHex(bytes) : new String(bytes, StandardCharsets.UTF_8));
				return 0;
			case "WRITE":
				String data = URLDecoder.decode(words[2], StandardCharsets.UTF_8);
				Files.createDirectories(path.getParent());
				Files.write(path, words.length > 3 && words[3].equals("HEX") ? HexFormat.of().parseHex(data)
						: data.getBytes(StandardCharsets.UTF_8));
				return 0;
			case "DELETE":
				if (Files.exists(path)) {
					try (Stream<Path> paths = Files.walk(path)) {
						for (Path p : paths.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
							Files.delete(p);
						}
					}
				}
				return 0;
			case "SELECT":
				if (Files.isDirectory(path)) {
					try (Stream<Path> paths = Files.walk(path)) {
						response.append(paths.filter(Files::isRegularFile).map(p -> path.relativize(p).toString())
								.sorted().collect(Collectors.joining(FIELD_MARK)));
					}
				}
				return 0;
			case "STAT":
				if (!Files.isRegularFile(path)) {
					response.append("There is no record " + id);
					return 1;
				}
				response.append(Files.size(path) + FIELD_MARK + CHANGED.format(Files.getLastModifiedTime(path).toInstant()));
				return 0;
			case "LOCK":
				synchronized (LOCKS) {
					UniSession owner = LOCKS.putIfAbsent(path, this);
					if (owner != null && owner != this) {
						response.append(id + " is locked by another session");
						return 2;
					}
				}
				return 0;
			case "UNLOCK":
				synchronized (LOCKS) {
					LOCKS.remove(path, this);
				}
				return 0;
			case "ENGINE":
				String os = System.getProperty("os.name");
				String platform = os.startsWith("Windows") ? "WINNT" : os.replace(" ", "").toUpperCase();
				response.append(String.join(FIELD_MARK, List.of(StandInConfig.get("engine.version", ""), platform, "0", "0", "")));
				return 0;
			default:
				throw new UniCommandException("The engine knows no command " + words[0]);
			}
		} catch (IOException | IllegalArgumentException e) {
			throw new UniCommandException(e.toString());
		}
	}

	/** The file of the record with this id, which must be in the project folder. */
	private Path record(String id) throws UniCommandException {
		Path path = account.resolve(id).normalize();
		if (!path.startsWith(account) || path.equals(account)) {
			throw new UniCommandException(id + " is not in the project folder " + account);
		}
		return path;
	}
}
