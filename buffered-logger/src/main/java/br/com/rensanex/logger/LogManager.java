/*
 * Buffers timestamped log lines in memory, one string per log type, and appends them to matching
 * text files in the plugin data folder on save. loadLogs assigns the six file fields before
 * anything touches LogType, because each constant copies its file from the getters when the enum
 * initializes; touching LogType earlier would leave those files null. addLog accumulates entries
 * and saveLogs writes each type once.
 */
package br.com.rensanex.logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class LogManager {
	
	private static File logCommand, logChat, logWaterLava, logLoginQuit, logDeath, logTeleport;
	
	public static enum LogType {
		
		CHAT(LogManager.getLogChat()),
		COMMAND(LogManager.getLogCommand()),
		WATER_AND_LAVA(LogManager.getLogWaterLava()),
		LOGIN_AND_QUIT(LogManager.getLogLoginQuit()),
		DEATH(LogManager.getLogDeath()),
		TELEPORT(LogManager.getLogTeleport());
		
		private File file;
		
		LogType(File file) {
			this.file = file;
		}
		
		public File getFile() {
			return this.file;
		}
	}
	
	public LogManager() {
		loadLogs();
	}
	
	public static void loadLogs() {
		if(!ILogger.getInstance().getDataFolder().exists())
			ILogger.getInstance().getDataFolder().mkdir();
		
		logCommand = new File(ILogger.getInstance().getDataFolder(), "log-commands.txt");
	    logChat = new File(ILogger.getInstance().getDataFolder(), "log-chat.txt");
	    logWaterLava = new File(ILogger.getInstance().getDataFolder(), "log-water-lava.txt");
	    logLoginQuit = new File(ILogger.getInstance().getDataFolder(), "log-login-quit.txt");
	    logDeath = new File(ILogger.getInstance().getDataFolder(), "log-death.txt");
	    logTeleport = new File(ILogger.getInstance().getDataFolder(), "log-teleport.txt");
	    
	    for (LogType lt : LogType.values())
			createFile(lt.getFile());
	}
	
	/**
	 * Holds one accumulated string per type; types never logged have no entry and produce no
	 * write.
	 */
	private static HashMap <LogType, String> logs = new HashMap <LogType, String>();
    
    public static void addLog(LogType logType, String logInfo) {
        GregorianCalendar date = new GregorianCalendar();
        // Every entry is prefixed with day/month/year and 24-hour time in brackets, followed by a
        // space.
        SimpleDateFormat df = new SimpleDateFormat("[dd/MM/yyyy - HH:mm:ss] ");

        String dt = df.format(date.getTime()) + logInfo;
        // keep earlier entries of the same type instead of replacing them
        String previous = logs.get(logType);
        // Example: logging "a" then "b" as CHAT yields "[ts] a" + separator + "[ts] b", one line
        // per entry.
        logs.put(logType, previous == null ? dt : previous + System.getProperty("line.separator") + dt);
    }
    
    public static void saveLogs() {
    	for (Map.Entry<LogType, String> entry : logs.entrySet()) {
			File log = entry.getKey().getFile();
			
			try {
				// Opening in append mode keeps content from earlier runs; a failure for one type
				// is printed and the loop continues with the others.
				FileWriter fw = new FileWriter(log, true);
				BufferedWriter txtfinal = new BufferedWriter(fw);

				String newLine = System.getProperty("line.separator");
				// The trailing separator ends the last entry so the next run's appended text
				// starts on a new line.
				txtfinal.write(entry.getValue() + newLine);
	    	
				txtfinal.flush();
				txtfinal.close();
			
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
    }
    
    private static void createFile(File file) {
    	// Existing files are left untouched; creation errors are printed and not rethrown.
    	if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Getters feed the LogType constructors; setters change only these fields, not files already
	 * captured by LogType.
	 */
	public static File getLogCommand() {
		return logCommand;
	}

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
