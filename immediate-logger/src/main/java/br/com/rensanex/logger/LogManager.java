/*
 * Keeps one append-only text file per event category in the plugin's data folder and writes
 * timestamped lines to them. loadLogs fills the static File fields, then touches LogType so its
 * constants capture those paths, and creates any file that is missing. addLog opens the file for
 * the given type, appends one line and closes it again on every call.
 */
package br.com.rensanex.logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class LogManager {
	
	/**
	 * These paths stay null until loadLogs runs, and LogType keeps whichever value each one holds
	 * when the enum first loads.
	 */
	private static File logCommand;
	private static File logChat;
	private static File logWaterLava;
	private static File logLoginQuit;
	private static File logDeath;
	private static File logTeleport;
	
	// The constants read the files when LogType is first loaded, so loadLogs assigns them before touching LogType
	public enum LogType {
		CHAT(LogManager.getLogChat()),
		COMMAND(LogManager.getLogCommand()),
		WATER_AND_LAVA(LogManager.getLogWaterLava()),
		LOGIN_AND_QUIT(LogManager.getLogLoginQuit()),
		DEATH(LogManager.getLogDeath()),
		TELEPORT(LogManager.getLogTeleport());
	
		private File file;

		private LogType(File file) {
			this.file = file;
		}

		public File getFile() {
			return file;
		}
    
	}
	
	public LogManager() {
		loadLogs();
	}
	
	public static void loadLogs() {
		if (!ILogger.getInstance().getDataFolder().exists()) {
			ILogger.getInstance().getDataFolder().mkdir();
		}
		logCommand = new File(ILogger.getInstance().getDataFolder(), "log-commands.txt");
		logChat = new File(ILogger.getInstance().getDataFolder(), "log-chat.txt");
		logWaterLava = new File(ILogger.getInstance().getDataFolder(), "log-water-lava.txt");
		logLoginQuit = new File(ILogger.getInstance().getDataFolder(), "log-login-quit.txt");
		logDeath = new File(ILogger.getInstance().getDataFolder(), "log-death.txt");
		logTeleport = new File(ILogger.getInstance().getDataFolder(), "log-teleport.txt");
		// This loop is the first use of LogType, so its constants pick up the six paths assigned
		// just above, and createFile skips any file that already exists.
		for (LogType lt : LogType.values()) {
			createFile(lt.getFile());
		}
	}
	
	public static void addLog(LogType logType, String logInfo) {
		File log = logType.getFile();
		GregorianCalendar date = new GregorianCalendar();
		// The stamp is day/month/year with a 24-hour clock in brackets, ending in a space that
		// separates it from logInfo.
		SimpleDateFormat df = new SimpleDateFormat("[dd/MM/yyyy - HH:mm:ss] ");
		String dt = df.format(date.getTime()) + logInfo;
		try {
			// The true flag appends and creates the file if it is absent, and on an IOException
			// the stack trace is printed and the event carries on.
			FileWriter fw = new FileWriter(log, true);
			BufferedWriter txtfinal = new BufferedWriter(fw);
			// The platform separator ends lines with CRLF on Windows and with LF elsewhere.
			String newLine = System.getProperty("line.separator");
			txtfinal.write(dt + newLine);
			txtfinal.flush();
			txtfinal.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private static void createFile(File file) {
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static File getLogCommand() {
		return logCommand;
	}

	/**
	 * Changing a path here does not redirect a LogType once the enum has loaded, since each
	 * constant keeps the File it got at that moment.
	 */
	public static void setLogCommand(File logCommand) {
		LogManager.logCommand = logCommand;
	}

	public static File getLogChat() {
		return logChat;
	}

	public static void setLogChat(File logChat) {
		LogManager.logChat = logChat;
	}

	public static File getLogWaterLava() {
		return logWaterLava;
	}

	public static void setLogWaterLava(File logWaterLava) {
		LogManager.logWaterLava = logWaterLava;
	}

	public static File getLogLoginQuit() {
		return logLoginQuit;
	}

	public static void setLogLoginQuit(File logLoginQuit) {
		LogManager.logLoginQuit = logLoginQuit;
	}

	public static File getLogDeath() {
		return logDeath;
	}

	public static void setLogDeath(File logDeath) {
		LogManager.logDeath = logDeath;
	}

	public static File getLogTeleport() {
		return logTeleport;
	}

	public static void setLogTeleport(File logTeleport) {
		LogManager.logTeleport = logTeleport;
	}

}
