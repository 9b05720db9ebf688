/*
 * Keeps a simple pool of JDBC connections: the constructor loads the driver class and opens the
 * initial connections, getConnection pops an idle one or opens a new one, and returnConnection
 * pushes it back. connectionList records every connection the pool has opened, while the
 * connections stack holds only the idle ones, so close shuts both idle and checked-out
 * connections. initalizeDb runs a script of semicolon-ended statements on a pooled connection.
 * main reads db.properties, or the path after -p, builds the pool, runs the script named by
 * db.config and closes.
 */
package ca.zalrilia.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Stack;

public class Database {
	private static final boolean DEBUG = false;
	
	public static final String JDBC_DRIVER = "jdbc.driver";
	public static final String JDBC_URL = "jdbc.url";
	public static final String JDBC_USER = "jdbc.user";
	public static final String JDBC_PASSWORD = "jdbc.password";
	public static final String DB_CONFIG = "db.config";
	public static final String JDBC_INITIAL_CONNECTIONS = "jdbc.initialConnections";
	
	private String url;
	private String user;
	private String password;
	private ArrayList connectionList;
	private Stack connections;

	// Used when the initial connection count is missing or invalid
	private static final int INITIAL_CONNECTIONS = 2;
	
	public Database(Properties properties) throws ClassNotFoundException,SQLException {
		this(properties.getProperty(JDBC_DRIVER),
			properties.getProperty(JDBC_URL),
			properties.getProperty(JDBC_USER),
			properties.getProperty(JDBC_PASSWORD),
			properties.getProperty(JDBC_INITIAL_CONNECTIONS));
	}

	public Database(String driver,String url,String user,String password,
			String initialConnections) throws ClassNotFoundException,SQLException {
		int initialCount = 0;
		Connection connection = null;
		
		Class.forName(driver);
		this.url = url;
		this.user = user;
		this.password = password;
		connectionList = new ArrayList();
		connections = new Stack();
		
		try {
			// A missing or non-numeric count, such as null or "two", makes parseInt throw, and
			// INITIAL_CONNECTIONS (2) is used; a zero or negative count opens none.
			initialCount = Integer.parseInt(initialConnections);
		} catch (Exception e) {
			initialCount = INITIAL_CONNECTIONS;
		}
		
		for (int i = 0; i < initialCount; i++) {
			connection = DriverManager.getConnection(url,user,password);
			connections.push(connection);
			connectionList.add(connection);
		}
	}
	
	public Connection getConnection() throws SQLException {
    	Connection connection = null;
    	
    	// With no idle connection a new one is opened and recorded in connectionList so that close
    	// will shut it later.
    	if (connections.empty()) {
    		connection = DriverManager.getConnection(url,user,password);
    		connectionList.add(connection);
		} else {
			connection = (Connection)connections.pop();
		}
		return connection;
	}
	
	public void returnConnection(Connection connection) {
		// The stack is last-in first-out, so the connection returned last is the next one
		// getConnection hands out.
		connections.push(connection);
	}
	
	public void initalizeDb(Properties properties) 
			throws ClassNotFoundException,SQLException,IOException {
		initalizeDb(properties.getProperty(DB_CONFIG));
	}
	
	public void initalizeDb(String configFile) 
			throws ClassNotFoundException,SQLException,IOException {
		Connection connection = null;
		Statement statement = null;
		String str;
		
		BufferedReader in = new BufferedReader(new FileReader(configFile));
		connection = getConnection();
		statement = connection.createStatement();
		StringBuffer command = new StringBuffer();
		// Each line is trimmed and appended with nothing between lines, so a statement may span
		// several lines.
		while ( (str=in.readLine()) != null ) {
			command.append(str.trim());
			
			// A line with a ; past its first character ends the statement, and the buffer's last
			// character is cut before running it; for example "CREATE TABLE t (a INT);" runs as
			// "CREATE TABLE t (a INT)".
			if (str.indexOf(";") > 0) {
				command.setLength(command.length() - 1);
				try {
					statement.executeUpdate(command.toString());
				} catch (SQLException sqle) {
					// A failing statement is reported on standard output and the script goes on
					// with the next one.
					System.out.println("Database:initalizeDb:" + sqle.toString());
				}
				command.setLength(0);
			}
		}
		// Text after the last statement-ending line is never executed.
		in.close();
		statement.close();
		returnConnection(connection);
	}
	
	public void close() throws SQLException {
		int count = 0;
		Connection connection = null;
		
		count = connectionList.size();
		// An SQLException from one close leaves the loop, so the connections after it are not
		// closed.
		for (int i = 0; i < count; i++) {
			connection = (Connection)connectionList.get(i);
			connection.close();
		}

	}
	
	/**
	 * Closes the pool and discards any exception that close throws.
	 */
	public void destroy() {
		try {
			close();
		} catch(Exception e) {
		}
	}
	
	public static void main(String[] args) {
		Database db = null;
		Properties properties = new Properties();
		String propFile = "db.properties";
		
		for (int i = 0; i < args.length; i++) {
			// A -p takes the next argument as the properties path; a -p given last with no path is
			// ignored, and the last -p wins.
			if (args[i].equals("-p") && i + 1 < args.length) {
				propFile = args[++i];
			}
		}
		
		try {
			FileInputStream in = new FileInputStream(propFile);
			properties.load(in);
			in.close();
			db = new Database(properties);
			db.initalizeDb(properties);
			db.close();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
