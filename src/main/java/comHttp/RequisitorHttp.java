package comHttp;

import combd.TabelaDeResultado;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends SQL to the combd servlet and reads back its result. The request body is the SQL and its
 * parameters, and the answer a TabelaDeResultado or the exception the server met, all by plain Java
 * serialization over an HTTP POST.
 */
public class RequisitorHttp {
	private String url;
	
	public RequisitorHttp(String url){
		this.url = url;
	}
	
	/**
	 * Runs sql on the server with parametros set in order on its placeholders. A failure, of the
	 * connection or of the SQL on the server, raises an unchecked exception carrying its cause.
	 */
	public TabelaDeResultado requisitaQuery(String sql, Object[] parametros){
		Object resposta;
		try{
			HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
			conexao.setRequestMethod("POST");
			conexao.setDoOutput(true);
			ObjectOutputStream saida = new ObjectOutputStream(conexao.getOutputStream());
			saida.writeObject(sql);
			saida.writeObject(parametros);
			saida.close();
			ObjectInputStream entrada = new ObjectInputStream(conexao.getInputStream());
			resposta = entrada.readObject();
			entrada.close();
		}catch(IOException | ClassNotFoundException e){
			throw new IllegalStateException("Falha na requisicao a "+url, e);
		}
		if(resposta instanceof Exception){
			throw new IllegalStateException("O servidor nao executou a query: "+sql, (Exception) resposta);
		}
		return (TabelaDeResultado) resposta;
	}
}
