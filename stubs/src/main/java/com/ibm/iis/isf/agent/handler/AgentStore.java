// Stand-in for the remote agent on the engine host: the store of its operations database, a plain text
// file that the configuration names ("agent.store") and that a user can write by hand.
package com.ibm.iis.isf.agent.handler;

import com.ibm.iis.isf.config.StandInConfig;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One record a line: its kind, then fields as name=value, separated by blanks; a value with blanks is
 * written in double quotes. Dates are local times, 2024-05-01T13:30:00. Lines that start with # and
 * blank lines are kept as they are. The field names are those of the dtos that the records fill
 * (engineName, hostName, startDate ...). The kinds:
 * <ul>
 * <li>host: a reading of a host of an engine (HostInfo): engineName, hostName, startDate, platformName,
 * platformVersion, numCPUs, CPUModel, physicalMemoryKB, virtualMemoryKB, UTCOffSetMins, timezoneName</li>
 * <li>system: a system usage sample (SystemUsageInfo): engineName, hostName, startDate, endDate, the
 * readings CPUPct*, procNum*, memFreeKB*, pageNum*</li>
 * <li>disk: a disk usage sample (DiskUsageInfo): engineName, hostName, startDate, endDate,
 * diskPathMonitored, diskTotalKB, diskFreeKB</li>
 * <li>project: engineName, projectName, createdDate, directoryPath, isProtectedProject</li>
 * <li>engine: the engine (RTEngineInfo): engineName, itag, directoryPath, version, engineStartDate</li>
 * <li>service: a service of the engine (RTServiceInfo): engineName, name (as Constants.SERVICES names
 * it), statusCode (a ServiceStatusCode name), portNumber</li>
 * <li>config: the operations database configuration of the engine: engineName and a field for each
 * property</li>
 * <li>envvar: an environment variable of a project: engineName, projectName, name, value</li>
 * <li>executable: a compiled job (JobExecutableInfo): engineName, projectName, name, folderPath,
 * executableType (an ExecutableType name), compilationDate, shortDescription, multiInstance ...</li>
 * <li>queue: a workload management queue: engineName, queueName, priority, defaultQueue, description,
 * maxJobs, avgQueueTime</li>
 * <li>job: a job known to the operations database: engineName, projectName, jobName, folderPath,
 * createdDate; an imported job (ODBImportedJobInfo) has importedTimeStamp, importedUser, sourceHost,
 * sourceProject, sourceVersion, marked, checkedTimeStamp, checkedUser instead of createdDate</li>
 * <li>run: a job run: id, engineName, projectName, jobName, invocationID, createdDate (its start),
 * endDate, status (a RunMinorStatus name), numMessagesTotal, numMessagesWarning, numMessagesFatal,
 * imported (true for a run imported from the source system), param.NAME for each parameter; also
 * runType (a RunType name), parent (the id of the run that started it), queueName (its workload
 * management queue), masterPid; an invocation id "-" is none (DBNormalizer)</li>
 * <li>link: a link of a run: run (the run id), linkName, fromStageName, toStageName, isSource, isTarget,
 * locator (a locator name), rows: the rows that passed the link so far at seconds since the start of the
 * run, as seconds:rows,seconds:rows; also linkType (a LinkType name, PRIMARY when none), the stages'
 * fromStageTypeName, toStageTypeName, fromContainerPath, toContainerPath, and instanceRows (the rows of
 * each partition, comma separated)</li>
 * <li>log: an entry of the log of a run: run, eventId, logDate, logType (a LogType name), messageId,
 * messageText, contentType</li>
 * <li>node: a node that a run ran on: run, physicalNodeName, numLogicalNodes</li>
 * <li>locator: a data locator: name, date</li>
 * <li>compare: a persisted run comparison: engineName, projectName, jobName, source, target (run ids),
 * date, result, failures (CompareFailureReasonCode names)</li>
 * </ul>
 */
class AgentStore {

	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	final List<Record> records = new ArrayList<Record>();
	private final File file;
	boolean changed;

	private AgentStore(File file) {
		this.file = file;
	}

	/** The store that the configuration names; empty while its file does not exist. */
	static AgentStore load() throws IOException {
		AgentStore store = new AgentStore(new File(StandInConfig.get("agent.store")));
		if (store.file.exists()) {
			for (String line : Files.readAllLines(store.file.toPath(), StandardCharsets.UTF_8)) {
				store.records.add(parse(line));
			}
		}
		return store;
	}

	void save() throws IOException {
		StringBuilder text = new StringBuilder();
		for (Record record : records) {
			text.append(record).append(System.lineSeparator());
		}
		if (file.getAbsoluteFile().getParentFile() != null) {
			file.getAbsoluteFile().getParentFile().mkdirs();
		}
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The records of the kind. */
	List<Record> all(String kind) {
		List<Record> found = new ArrayList<Record>();
		for (Record record : records) {
			if (record.kind.equals(kind)) {
				found.add(record);
			}
		}
		return found;
	}

	void add(Record record) {
		records.add(record);
		changed = true;
	}

	void remove(List<Record> removed) {
		changed |= records.removeAll(removed);
	}

	private static Record parse(String line) {
		if (line.trim().isEmpty() || line.trim().startsWith("#")) {
			return new Record(line);
		}
		List<String> words = new ArrayList<String>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char c : line.toCharArray()) {
			if (c == '"') {
				quoted = !quoted;
				word = word == null ? new StringBuilder() : word;
			} else if (Character.isWhitespace(c) && !quoted) {
				if (word != null) {
					words.add(word.toString());
				}
				word = null;
			} else {
				word = (word == null ? new StringBuilder() : word).append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		Record record = new Record(words.get(0));
		for (String field : words.subList(1, words.size())) {
			int is = field.indexOf('=');
			record.fields.put(is < 0 ? field : field.substring(0, is), is < 0 ? "" : field.substring(is + 1));
		}
		return record;
	}

	static Date date(String text) {
		return text == null ? null : Date.from(LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant());
	}

	static String text(Date date) {
		return DATE.format(LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()));
	}

	/** A line of the store: its kind and its fields (a comment or blank line is its kind alone). */
	static final class Record {

		final String kind;
		final Map<String, String> fields = new LinkedHashMap<String, String>();

		Record(String kind) {
			this.kind = kind;
		}

		String get(String field) {
			return fields.get(field);
		}

		/** Sets the field; a date is written as the store writes dates, null removes the field. */
		Record put(String field, Object value) {
			if (value == null) {
				fields.remove(field);
			} else {
				fields.put(field, value instanceof Date ? text((Date) value) : String.valueOf(value));
			}
			return this;
		}

		Date date(String field) {
			return AgentStore.date(get(field));
		}

		long number(String field) {
			return get(field) == null ? 0 : Math.round(Double.parseDouble(get(field)));
		}

		boolean flag(String field) {
			return Boolean.parseBoolean(get(field));
		}

		/** True when the value is null (no condition) or the field has that value, ignoring case. */
		boolean is(String field, String value) {
			return value == null || value.equalsIgnoreCase(get(field));
		}

		/** The record's date: when the sample, run, import or record begins. */
		Date when() {
			for (String field : new String[] { "startDate", "createdDate", "importedTimeStamp", "date" }) {
				if (get(field) != null) {
					return date(field);
				}
			}
			return null;
		}

		/**
		 * Sets each field of the object that has a setter named like a field of the record (set and the
		 * field name, ignoring case), from the field's text; fields with no such setter are left out.
		 */
		<T> T fill(T object) throws Exception {
			for (Method method : object.getClass().getMethods()) {
				for (Map.Entry<String, String> field : fields.entrySet()) {
					if (method.getParameterCount() == 1 && method.getName().equalsIgnoreCase("set" + field.getKey())) {
						Class<?> type = method.getParameterTypes()[0];
						String v = field.getValue();
						Object value = type == String.class ? v : type == Date.class ? AgentStore.date(v)
								: type == boolean.class ? (Object) Boolean.valueOf(v)
								: type == float.class ? (Object) Float.valueOf(v)
								: type == int.class ? (Object) Integer.valueOf((int) Math.round(Double.parseDouble(v)))
								: type == long.class ? (Object) Long.valueOf(Math.round(Double.parseDouble(v))) : null;
						if (value != null) {
							method.invoke(object, value);
						}
					}
				}
			}
			return object;
		}

		public String toString() {
			StringBuilder line = new StringBuilder(kind);
			for (Map.Entry<String, String> field : fields.entrySet()) {
				String v = field.getValue();
				boolean quote = v.isEmpty() || v.chars().anyMatch(Character::isWhitespace);
				line.append(' ').append(field.getKey()).append('=').append(quote ? "\"" + v + "\"" : v);
			}
			return line.toString();
		}
	}
}
