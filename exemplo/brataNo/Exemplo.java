package brataNo;

import infoUsinagem.Ferramenta;

/**
 * Example: asks the server given as the argument (default http://localhost) for the tools of each
 * job, external and internal, with no other filter, and prints what comes back in order.
 */
public class Exemplo {
	private static final int NAO_SE_APLICA = DeterminadorDeFerramenta.NAO_SE_APLICA;
	
	/**
	 * Diameter of the bore for the internal tools: only bars thinner than it are taken.
	 */
	private static final double DIAMETRO_INTERNO = 50;
	
	public static void main(String[] args){
		DeterminadorDeFerramenta determinador =
			new DeterminadorDeFerramenta(args.length > 0 ? args[0] : "http://localhost");
		
		imprime("Acabamento externo",
			determinador.determinaFerramentaAcabamento(NAO_SE_APLICA, NAO_SE_APLICA, NAO_SE_APLICA));
		imprime("Acabamento interno",
			determinador.determinaFerramentaAcabamento(NAO_SE_APLICA, NAO_SE_APLICA, DIAMETRO_INTERNO));
		imprime("Desbaste externo",
			determinador.determinaFerramentaDesbaste(NAO_SE_APLICA, NAO_SE_APLICA, NAO_SE_APLICA));
		imprime("Desbaste interno",
			determinador.determinaFerramentaDesbaste(NAO_SE_APLICA, NAO_SE_APLICA, DIAMETRO_INTERNO));
		imprime("Rosqueamento externo",
			determinador.determinaFerramentaRosqueamento(null, NAO_SE_APLICA, NAO_SE_APLICA));
		imprime("Rosqueamento interno",
			determinador.determinaFerramentaRosqueamento(null, NAO_SE_APLICA, DIAMETRO_INTERNO));
		imprime("Sangramento externo", determinador.determinaFerramentaSangramento(
			NAO_SE_APLICA, NAO_SE_APLICA, NAO_SE_APLICA, NAO_SE_APLICA));
		imprime("Sangramento interno", determinador.determinaFerramentaSangramento(
			NAO_SE_APLICA, NAO_SE_APLICA, NAO_SE_APLICA, DIAMETRO_INTERNO));
	}
	
	private static void imprime(String trabalho, Ferramenta[] ferramentas){
		System.out.println(trabalho+":");
		for(int i = 0; i < ferramentas.length; i++){
			System.out.println("\t"+ferramentas[i]);
		}
	}
}
