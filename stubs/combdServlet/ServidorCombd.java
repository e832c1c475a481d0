/*
 * Stand-in for the combd servlet, which can't be had: a small HTTP server on port 8080 that answers
 * /combdServlet/combdservlet. Each request is the SQL and its parameters, Java-serialized as
 * comHttp.RequisitorHttp sends them; it runs them as a PreparedStatement through MariaDB
 * Connector/J and answers the combd.TabelaDeResultado, or the SQLException the database raised.
 * The database URL is the system property combd.url.
 */
package combdServlet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import combd.TabelaDeResultado;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import java.net.InetSocketAddress;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ServidorCombd implements HttpHandler {
	public static final String URL_DO_BANCO =
		System.getProperty("combd.url", "jdbc:mariadb://localhost:3306/test?user=root");
	
	public static void main(String[] args) throws IOException {
		inicia(8080);
		System.out.println("Servidor combd em :8080/combdServlet/combdservlet, banco "+URL_DO_BANCO);
	}
	
	public static HttpServer inicia(int porta) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress(porta), 0);
		servidor.createContext("/combdServlet/combdservlet", new ServidorCombd());
		servidor.start();
		return servidor;
	}
	
	public void handle(HttpExchange troca) throws IOException {
		Object resposta;
		try{
			ObjectInputStream entrada = new ObjectInputStream(troca.getRequestBody());
			resposta = executa((String) entrada.readObject(), (Object[]) entrada.readObject());
		}catch(SQLException e){
			// Passed on as a plain SQLException, so the client needs no driver class to read it.
			resposta = new SQLException(e.getMessage(), e.getSQLState(), e.getErrorCode());
		}catch(ClassNotFoundException e){
			throw new IOException(e);
		}
		troca.sendResponseHeaders(200, 0);
		ObjectOutputStream saida = new ObjectOutputStream(troca.getResponseBody());
		saida.writeObject(resposta);
		saida.close();
	}
	
	private static TabelaDeResultado executa(String sql, Object[] parametros) throws SQLException {
		try(Connection conexao = DriverManager.getConnection(URL_DO_BANCO);
				PreparedStatement comando = conexao.prepareStatement(sql)){
			for(int i = 0; i < parametros.length; i++){
				comando.setObject(i + 1, parametros[i]);
			}
			return new TabelaDeResultado(comando.executeQuery());
		}
	}
}
